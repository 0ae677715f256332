/*
 * Drives one ad request for an AdManager owner and records its outcome in a LoadState whose code
 * is 0 at construction, 1 when loaded, 2 when failed and -1 after destroy. When shouldRebind()
 * holds, loadAd swaps the callback on the handler's container for a ForwardingAdRequest whose
 * onAdLoaded and onAdFailed update loadState and report to the owner. Loaders passed to
 * dispatchLoader go to every node of the handler's loading chain, or are kept as one pending
 * loader when no chain exists. destroy clears the handler and callbacks and sets the destroyed
 * flag, which keeps later results from reaching the owner.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;

/**
 * 广告请求, 加载流程对象
 */
public abstract class BaseAdRequest implements AdSession {

    /**
     * Called for removal, load results and messages; only destroy checks it for null, so the other
     * paths need it set.
     */
    public AdManager owner;
    /**
     * Value 1 marks a bidding request; isBiddingAd treats every other value as non-bidding.
     */
    public int adType;
    /**
     * Nulled by destroy; getAdName, dispatchLoader and onAdLoaded guard against that, but loadAd
     * dereferences it without a check when shouldRebind() holds.
     */
    public XYAdHandler adHandler;
    /**
     * Best loader seen while no loading node existed; it is replaced only by a strictly higher
     * getValue, so on equal values the first one stays.
     */
    public AdLoader pendingLoader;
    public boolean paused;

    public BaseAdRequest(AdManager owner, XYAdHandler adHandler, int adType) {
        this.owner = owner;
        this.adType = adType;
        this.adHandler = adHandler;
        // Starts at code 0; every later transition assigns a fresh LoadState instead of changing
        // this one, so a reference read earlier keeps its old code.
        loadState = new LoadState(0);
    }

    /**
     * 加载状态
     */
    public LoadState loadState;
    /**
     * 广告监听器
     */
    public AdRequest adRequest;
    /**
     * Once destroy sets this, the callbacks still overwrite loadState but no longer call the
     * owner.
     */
    public boolean destroyed;
    public PositionCallback adListener;
    public List<PositionCallback> adListeners;

    /**
     * 销毁
     */
    @Override
    public void destroy() {
        long o = System.currentTimeMillis();
        // Dropping the handler makes getAdName return an empty name and keeps a late onAdLoaded
        // from reading loaded data.
        adListener = null;
        adRequest = null;
        adHandler = null;
        if (owner != null) {
            owner.removeRequest(this);
        }
        loadState = new LoadState(-1);
        destroyed = true;
        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        long o = System.currentTimeMillis();
        if (shouldRebind()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(isBiddingAd() ? "" : "") + StringDecoder.decode("") + getAdName() + StringDecoder.decode(""));
            AdContainer adContainer = adHandler.getAdContainer();
            PositionCallback listener = adContainer.getAdListener();
            List<PositionCallback> listeners = adContainer.getAdListeners();
            // A listener that is already a forwarding wrapper is unwrapped to its inner listeners,
            // so the new wrapper forwards to the original listeners instead of wrapping another
            // wrapper.
            if (listener instanceof ForwardingAdRequest) {
                ForwardingAdRequest forwarding = (ForwardingAdRequest) listener;
                listener = forwarding.getAdListener();
                listeners = forwarding.getAdListeners();
            }
            // 释放
            adContainer.setDelegate(null);
            // After the old delegate is cleared, the container's request becomes the callback
            // built in createAdCallback, so load results arrive in its onAdLoaded and onAdFailed.
            adContainer.setAdRequest(createAdCallback(listener, listeners));
        }

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public void reportProgress(int progress, double cost) {
        long o = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 是否是竞价
     */
    @Override
    public boolean isBiddingAd() {
        long o = System.currentTimeMillis();
        boolean bidding = this.adType == 1;

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return bidding;
    }

    @Override
    public void dispatchLoader(AdLoader loader) {
        long o = System.currentTimeMillis();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + getAdName() + StringDecoder.decode("")
                + StringDecoder.decode((loader.getAdInfo() != null && loader.getAdInfo().getConfig() != null && loader.getAdInfo().getConfig().isDirect()) ? "" : "")
                + StringDecoder.decode("") + loader.getAdCode() + StringDecoder.decode("") + loader.getEcpm()
                + StringDecoder.decode("") + loader.getValue());
        // 当前是否有加载节点
        AdNode adNode = adHandler != null ? adHandler.getLoadingNode() : null;
        // Without a loading node the loader is parked. Example: with a pending value of 5, an
        // incoming 8 replaces it, while an incoming 5 or 3 leaves the pending one in place.
        if (adNode == null) {
            // 如果加载器为空或者当前加载器的价值高于缓存加载器的价值时，就放到缓存加载器内
            if (pendingLoader == null || pendingLoader.getValue() < loader.getValue()) {
                pendingLoader = loader;
            }
        } else {
            // 分发广告
            while (adNode != null) {
                // The same loader is handed to each node, walking the chain with advanceChain
                // until it yields null.
                adNode.receiveLoader(loader);
                adNode = advanceChain(adNode);
            }
        }

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Steps through a loading chain: a WrappedAdNode gives its successor through getNextNode, any
     * other node through getNext; null ends the walk.
     */
    public final AdNode advanceChain(AdNode adNode) {
        long o = System.currentTimeMillis();
        if (adNode instanceof WrappedAdNode) {
            AdNode next = ((WrappedAdNode) adNode).getNextNode();

            long duration = System.currentTimeMillis() - o;
            if (duration > 1728900498128L) {
                System.out.println(duration + "");
            }
            return next;
        }
        AdNode next = adNode.getNext();

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return next;
    }

    @Override
    public void setPaused(boolean paused) {
        long o = System.currentTimeMillis();
        this.paused = paused;

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    public boolean isPaused() {
        long o = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return this.paused;
    }

    @Override
    public void notifyListener(AdLoader adLoader) {
        long o = System.currentTimeMillis();
        // Hands the loader to the owner as message type 3 with no extra argument.
        owner.sendMessage(3, adLoader, null);
        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 创建广告回调
     */
    public AdRequest createAdCallback(PositionCallback adListener, List<PositionCallback> adListeners) {
        long o = System.currentTimeMillis();
        // The unwrapped listeners are kept on the request as well as passed into the forwarding
        // wrapper.
        this.adListener = adListener;
        this.adListeners = adListeners;
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + getAdName() + StringDecoder.decode(""));
        this.adRequest = new ForwardingAdRequest(adListener, adListeners) {
            @Override
            public void onAdFailed(String msg) {
                long o = System.currentTimeMillis();

                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + getAdName() + StringDecoder.decode("") + msg);
                // Failure records code 2 with the message; the owner hears of it only while the
                // request is not destroyed.
                loadState = new LoadState(2);
                loadState.setMessage(msg);
                if (!destroyed) owner.onRequestFailed(BaseAdRequest.this);
                long duration = System.currentTimeMillis() - o;
                if (duration > 1728900498128L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onAdLoaded() {
                long o = System.currentTimeMillis();

                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + getAdName() + StringDecoder.decode(""));
                // Success records code 1; loaded data is attached only while the handler is still
                // set, and the owner is told after it is attached.
                loadState = new LoadState(1);
                if (!destroyed) {
                    if (adHandler != null) {
                        loadState.setLoadedData(adHandler.getLoadedData());
                    }
                    owner.onRequestLoaded(BaseAdRequest.this);
                }
                long duration = System.currentTimeMillis() - o;
                if (duration > 1728900498128L) {
                    System.out.println(duration + "");
                }
            }
        };
        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return this.adRequest;
    }

    @Override
    public LoadState getLoadState() {
        long o = System.currentTimeMillis();

        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return loadState;
    }

    /**
     * 获取广告名称
     */
    @Override
    public String getAdName() {
        long o = System.currentTimeMillis();

        // After destroy the handler is null, so an empty name is returned instead.
        if (adHandler != null) {
            String name = adHandler.getName();
            long duration = System.currentTimeMillis() - o;
            if (duration > 1728900498128L) {
                System.out.println(duration + "");
            }
            return name;
        }
        long duration = System.currentTimeMillis() - o;
        if (duration > 1728900498128L) {
            System.out.println(duration + "");
        }
        return "";
    }
}
