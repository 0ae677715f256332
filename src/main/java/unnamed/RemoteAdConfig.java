package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.List;
import java.util.Map;

/** The ad SDK's remote config (fastjson fills it from the backend's answer or the cache). */
public class RemoteAdConfig {
    public List<String> whiteList;
    public Integer sampleRate;
    public ExtraConfig extraConfig;
    public String minEcpm;
    public String maxEcpm;
    public String configVersion;
    public String configId;
    public String configTag;
    public String configName;
    public int retryCount;
    public List<AdSourceItem> adSources;
    public PositionSet set;
    /** The ad positions' configs. */
    public List<PositionConfigBean> positionConfigs;
    /** The per-source configs (AdSourceConfigStore). */
    public List<AdSourceIDConfig> sourceConfigs;
    /** Further named values (AdConfigValues). */
    public Map<String, String> values;
    /** Fill depth state and the numbers of loaders AdFillDispatcher starts (-1: unset). */
    public int fillState;
    public int primaryCount = -1;
    public int secondaryCount = -1;

    public static class ExtraConfig {
        public List<String> blackList;
        public List<String> remoteBlackList;
        public boolean fallbackFlag;
        public boolean disabled;
        public boolean biddingEnabled;
        public boolean nonBiddingEnabled;
        public boolean skipRefresh;
        public Double floorEcpm;
        public String sdkAppId;
        public String sdkAppKey;
        public String sdkAppSecret;
        public String sdkChannel;
    }

    public static class AdSourceItem {
        public int sourceId;
        public int loaderWeight;

        public AdSourceItem copy() {
            AdSourceItem item = new AdSourceItem();
            item.sourceId = sourceId;
            item.loaderWeight = loaderWeight;
            return item;
        }
    }

    public static class PositionSet {
        public List<AdPositionConfig> positions;
    }

    /** Which slot types of a source the preloader may re-request. */
    public static class AdPositionConfig {
        public String sourceType;
        public List<Integer> positionIds;
        public boolean enabled;
    }

    /** How the load queues run. */
    public AdRequestConfig requestConfig;
}
