package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** One ad request session of a handler (BaseAdRequest). */
public interface AdSession {
    /** Whether the session takes over the handler's listeners with its own request. */
    boolean shouldRebind();

    void loadAd(AdRequest adRequest);

    void dispatchLoader(AdLoader loader);

    void notifyListener(AdLoader loader);

    void reportProgress(int progress, double cost);

    boolean isBiddingAd();

    void setPaused(boolean paused);

    LoadState getLoadState();

    String getAdName();

    void destroy();
}
