package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/** A look-up in a loader pool: which pool key, which position, and how picky to be. */
public final class LoaderQuery {
    /** The pool key. */
    public final String positionId;
    /** False: the pool is not to be asked. */
    public final boolean allowCache;
    /** The position the loader must serve (the virtual one first); empty: any. */
    public final String adPosId;
    public final String vAdPosId;
    /** The loader asking, which is not handed back. */
    public final AdLoader loader;
    /** Only loaders whose ad is loaded. */
    public final boolean strict;
    /** Drop the shown and thrown-away loaders from the pool first. */
    public final boolean refresh;
    /** Positions whose loaders are skipped. */
    public final List<String> excludeList;
    public final boolean helperBidding;
    public final boolean includeBackup;
    public final boolean blocking;
    public final String origin;

    private LoaderQuery(Builder builder) {
        positionId = builder.positionId;
        allowCache = builder.allowCache;
        adPosId = builder.adPosId;
        vAdPosId = builder.vAdPosId;
        loader = builder.loader;
        strict = builder.strict;
        refresh = builder.refresh;
        excludeList = builder.excludeList;
        helperBidding = builder.helperBidding;
        includeBackup = builder.includeBackup;
        blocking = builder.blocking;
        origin = builder.origin;
    }

    public static final class Builder {
        private String positionId;
        private boolean allowCache;
        private String adPosId;
        private String vAdPosId;
        private AdLoader loader;
        private boolean strict;
        private boolean refresh;
        private List<String> excludeList;
        private boolean helperBidding;
        private boolean includeBackup;
        private boolean blocking;
        private String origin;

        public Builder setPositionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public Builder setAllowCache(boolean allowCache) {
            this.allowCache = allowCache;
            return this;
        }

        public Builder setAdPosId(String adPosId) {
            this.adPosId = adPosId;
            return this;
        }

        public Builder setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            this.loader = loader;
            return this;
        }

        public Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder setExcludeList(List<String> excludeList) {
            this.excludeList = excludeList;
            return this;
        }

        public Builder setHelperBidding(boolean helperBidding) {
            this.helperBidding = helperBidding;
            return this;
        }

        public Builder setIncludeBackup(boolean includeBackup) {
            this.includeBackup = includeBackup;
            return this;
        }

        public Builder setBlocking(boolean blocking) {
            this.blocking = blocking;
            return this;
        }

        public Builder setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public LoaderQuery build() {
            return new LoaderQuery(this);
        }
    }
}
