package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * What a load queue works for: a position's loaders (a chain from firstLoader), the loader already
 * cached for it, the load timeout and the statistics.
 */
public class QueueHost {
    public boolean destroyed;
    public AdLoader cachedLoader;
    public AdLoader firstLoader;
    public final StatisticsAdBean statParams = new StatisticsAdBean();
    public long timeoutMillis;

    public QueueHost(List<AdLoader> loaders, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        for (int i = loaders.size() - 1; i >= 0; i--) {
            loaders.get(i).setNextLoader(firstLoader);
            firstLoader = loaders.get(i);
        }
    }

    public AdStatsManager getStatRecorder() {
        return AdStatsManager.getInstance();
    }

    public void startLoader(AdLoader loader) {
        loader.load();
    }

    /** A loader still loading stops: its answer, if one still comes, counts for nothing. One that has loaded stays. */
    public void cancelLoader(AdLoader loader, boolean stopLoading) {
        if (!loader.loadSucceeded) {
            loader.close();
        }
    }

    public void onLoaderTimeout(AdLoader loader) {
        cancelLoader(loader, true);
    }

    /** After the queue has stopped, loaders that still loaded go to the position's cache. */
    public boolean shouldFlush() {
        return !destroyed;
    }

    public void flush() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.loadSucceeded && !loader.isExpired()) {
                AdLoaderCacheBase.getInstance().addLoader(String.valueOf(loader.getCacheId()), loader);
            }
        }
    }
}
