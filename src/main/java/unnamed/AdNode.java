package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A step of a handler's loading chain: it takes loaders a session hands along. */
public interface AdNode {
    void receiveLoader(AdLoader loader);

    AdNode getNext();
}
