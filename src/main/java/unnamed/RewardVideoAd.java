/*
 * Loads a reward-video ad object and shows it for a bidding-ad base class. preloadAd and
 * handleResponse both fetch a RewardVideoAdObject through the MeteorAdManager singleton and store
 * it in rewardAd. showAd then attaches a VideoAdListener and shows the ad in an Activity. The
 * listener's callbacks log through Logger and pass events on to the single adListener inherited
 * from the base, reading logTag, sourceName, positionId, adListener and rewarded through the
 * static accessors at the top of the class. showAd does nothing until a load has set rewardAd, so
 * a load must succeed first. Most methods also time their own body and print the duration only
 * past a fixed threshold, which never changes what they return or call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad in rewardAd. A successful load from either preloadAd or
 * handleResponse overwrites whatever object was stored before, and showAd always acts on the
 * latest one.
 */
public class RewardVideoAd extends BiddingAd {
    /**
     * Stores the given object on the instance and returns that same object, so a caller can assign
     * it and use it in one expression. Both load paths call this from their success callbacks.
     */
    public static RewardVideoAdObject setRewardAd(RewardVideoAd o, RewardVideoAdObject rewardVideoAd) {
        long startTime = System.currentTimeMillis();
        o.rewardAd = rewardVideoAd;
        long duration = System.currentTimeMillis() - startTime;
        // Only the elapsed time of a single field write is compared here, and the branch only
        // prints to standard output, so the return value is the argument whatever the timing.
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return rewardVideoAd;
    }

    // Static accessors used by the anonymous listeners below.

    public static PositionCallback getClosingListener(RewardVideoAd o) {
        // Every PositionCallback accessor in this class returns the same adListener field. A null
        // check made through one accessor therefore guards a call made through a differently named
        // one, as in onAdClosed.
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener. onVideoComplete uses it to call onVideoFinish after
     * getVideoCompleteCallback has checked the same field for null.
     */
    public static PositionCallback getVideoCompleteListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, which onRewardVerify passes as the Logger tag. Each String accessor that
     * reads logTag is used only as the first Logger argument, never inside the message text.
     */
    public static String getTagOnReward(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName, whatever the accessor's name says. In every log line, sourceName follows
     * the first decoded literal and positionId follows the second.
     */
    public static String getSceneIdOnVideoStart(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId, the second value in the onAdClicked log message.
     */
    public static String getSlotIdOnClick(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onAdClicked log message, placed before positionId.
     */
    public static String getSceneIdOnClick(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, not a unit id, and is used as the Logger tag in onAdClicked.
     */
    public static String getUnitIdOnClick(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener. preloadAd calls onAdLoaded on it after getLoadedListener has checked the
     * same field.
     */
    public static PositionCallback getLoadListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener. It is the null check in onRewardVerify, and it is evaluated before the
     * rewarded flag is touched.
     */
    public static PositionCallback getRewardListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, used as the null check before onVideoFinish in onVideoComplete.
     */
    public static PositionCallback getVideoCompleteCallback(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onSkippedVideo log line, although the name mentions failure.
     */
    public static String getSlotIdOnFail(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the onAdClosed log message.
     */
    public static String getSlotIdOnClose(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the outer null check in onAdShowFailed, before the instanceof test picks
     * which failure method to call.
     */
    public static PositionCallback getCloseCallback(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Forwards the message to showFailed on the instance. onAdError uses it with the message built
     * as code, a decoded separator, then msg.
     */
    public static void setLastError(RewardVideoAd o, String message) {
        long startTime = System.currentTimeMillis();
        o.showFailed(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns adListener, the target of the argument-less onAdShowFailed call when the listener is
     * not an AdRequest.
     */
    public static PositionCallback getFailCallback(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the onAdError log message.
     */
    public static String getSlotIdOnSkip(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the null check in preloadAd's success path.
     */
    public static PositionCallback getLoadedListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onAdShowFailed log line.
     */
    public static String getUnitIdOnLoad(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId, which onRewardVerify logs after sourceName.
     */
    public static String getUnitIdOnSkip(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onAdShowed log line.
     */
    public static String getUnitIdOnRewardCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener. It is the single null check in onAdClosed that guards both the closing
     * and the closed calls.
     */
    public static PositionCallback getCloseListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId, which onAdShowed logs after sourceName.
     */
    public static String getSceneIdOnLoadCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Calls resetLoadState on the instance. preloadAd's failure path runs it before loadFailed, so
     * the load state is cleared before the failure is reported.
     */
    public static void resetAd(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        o.resetLoadState();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns sourceName for the onRewardVerify log message.
     */
    public static String getSceneIdOnReward(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onAdClosed log message.
     */
    public static String getSourceNameOnClose(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onAdShowed log message, although the name mentions loading.
     */
    public static String getSceneIdOnLoad(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the log line in preloadAd's success callback.
     */
    public static String getSlotIdOnLoadFailCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the error log written when preloadAd fails.
     */
    public static String getSlotIdOnLoadFail(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the null check before onAdClicked.
     */
    public static PositionCallback getClickListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onAdShowFailed log message.
     */
    public static String getSceneIdOnFail(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener. onAdShowed calls onAdShowed on it after getLoadCallback has checked the
     * same field.
     */
    public static PositionCallback getClickCallback(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onVideoComplete log line.
     */
    public static String getUnitIdOnVideoComplete(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onAdClicked.
     */
    public static PositionCallback getClickHandler(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the onVideoStart log message.
     */
    public static String getSlotIdOnVideoStart(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onSkippedVideo.
     */
    public static PositionCallback getSkipListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onAdClosed, which is called after onAdClosing on the
     * same object.
     */
    public static PositionCallback getCloseHandler(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Calls loadFailed with the given message. preloadAd's failure path passes, for example, code
     * 4001 and msg "timeout" as "4001", then a decoded separator, then "timeout".
     */
    public static void setFailReason(RewardVideoAd o, String message) {
        long startTime = System.currentTimeMillis();
        o.loadFailed(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns sourceName for the log line in preloadAd's success callback.
     */
    public static String getSceneIdOnFailCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the value tested with instanceof AdRequest in onAdShowFailed.
     */
    public static PositionCallback getFailTarget(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, which is cast to AdRequest only after getFailTarget has passed the
     * instanceof test on the same field.
     */
    public static PositionCallback getShowListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId, not a scene id, and is logged in onAdShowFailed.
     */
    public static String getSceneIdOnVideoComplete(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onAdClosed log line.
     */
    public static String getUnitIdOnClose(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId, logged before the code and msg when preloadAd fails.
     */
    public static String getPositionIdOnLoadFail(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onVideoStart log line.
     */
    public static String getUnitIdOnVideoStart(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onRewardFinish.
     */
    public static PositionCallback getStartListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the onSkippedVideo log message.
     */
    public static String getSlotIdOnLoad(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the null check before onSkippedVideo.
     */
    public static PositionCallback getSkipCheckListener(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onVideoComplete log message.
     */
    public static String getSourceNameOnVideoComplete(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the log line in preloadAd's success callback.
     */
    public static String getUnitIdOnLoadCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns adListener, the null check in onAdShowed.
     */
    public static PositionCallback getLoadCallback(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        PositionCallback result = o.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onSkippedVideo log message.
     */
    public static String getSceneIdOnClose(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Calls showFailed the same way setLastError does. onAdShowFailed uses it, and onAdError uses
     * setLastError.
     */
    public static void setLastErrorMessage(RewardVideoAd o, String message) {
        long startTime = System.currentTimeMillis();
        o.showFailed(message);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns sourceName, logged in the error line when preloadAd fails.
     */
    public static String getSceneIdOnSkip(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns the shared rewarded flag object itself, so compareAndSet on the result changes this
     * instance's state.
     */
    public static AtomicBoolean getRewardedFlag(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean result = o.rewarded;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns positionId for the onVideoComplete log message.
     */
    public static String getSlotIdOnVideoComplete(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.positionId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns sourceName for the onAdError log message.
     */
    public static String getSourceNameOnError(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.sourceName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns logTag, the tag for the onAdError log line.
     */
    public static String getUnitIdOnVideoCompleteCheck(RewardVideoAd o) {
        long startTime = System.currentTimeMillis();
        String result = o.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Stays null until a load succeeds. showAd, getExtraJson and getAdRequest all depend on it and
     * treat null as nothing loaded.
     */
    public RewardVideoAdObject rewardAd;
    /**
     * Starts false and is set once, in onRewardVerify. This class never clears it, so one instance
     * reports onRewardFinish at most once even across several shows.
     */
    public final AtomicBoolean rewarded = new AtomicBoolean(false);

    /**
     * Passes every argument to BiddingAd unchanged. The only state this class adds is rewardAd,
     * which starts null, and rewarded, which starts false.
     */
    public RewardVideoAd(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, PositionCallback listener, AdCallback callback, String loadPositionKey) {
        super(context, adProvider, positionConfigItem, listener, callback, loadPositionKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The constant is returned whether or not an ad has been loaded.
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Reports preload support unconditionally, without looking at rewardAd or at any
     * configuration.
     */
    @Override
    public boolean isPreloadSupported() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return true;
    }

    @Override
    public void preloadAd() {
        long startTime = System.currentTimeMillis();
        // Requests an ad for loadPositionKey with the request built by buildBidRequest. The result
        // comes back only through the callback below, and this method returns nothing.
        MeteorAdManager.getInstance().loadAd(loadPositionKey, buildBidRequest(), new AdLoadCallback<RewardVideoAdObject>() {
            @Override
            public void onLoadSuccess(RewardVideoAdObject rewardVideoAd) {
                long startTime = System.currentTimeMillis();
                // Logs with logTag as the tag and sourceName and positionId in the message, the
                // same pattern every log call in this class uses.
                Logger.log(getUnitIdOnLoadCheck(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnFailCheck(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnLoadFailCheck(RewardVideoAd.this));
                // The ad is stored before the listener is told it loaded, so a listener that calls
                // showAd from onAdLoaded finds rewardAd already set.
                setRewardAd(RewardVideoAd.this, rewardVideoAd);
                if (getLoadedListener(RewardVideoAd.this) != null) {
                    getLoadListener(RewardVideoAd.this).onAdLoaded();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Written through logError rather than log. The message holds sourceName,
                // positionId, the numeric code and msg, joined by decoded literals.
                Logger.logError(getSlotIdOnLoadFail(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnSkip(RewardVideoAd.this) + StringDecoder.decode("") + getPositionIdOnLoadFail(RewardVideoAd.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // The load state is reset first and loadFailed is called second. A failed load
                // leaves rewardAd as it was and does not notify adListener from here.
                resetAd(RewardVideoAd.this);
                setFailReason(RewardVideoAd.this, code + StringDecoder.decode("") + msg);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }

    @Override
    public JSONObject getExtraJson() {
        long startTime = System.currentTimeMillis();
        JSONObject result = null;
        // Without a loaded ad there is no extra info, so the method returns null rather than an
        // empty object.
        if (rewardAd != null) {
            result = rewardAd.getExtraInfo();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    @Override
    public AdRequestInfo<?> getAdRequest() {
        long startTime = System.currentTimeMillis();
        // Returns the loaded object itself as the request info, or null before any load has
        // succeeded.
        AdRequestInfo<?> result = rewardAd;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    @Override
    public boolean handleResponse(JSONObject info, BidRequest request) {
        long startTime = System.currentTimeMillis();
        // Loads through bidPositionKey and the bid response info, unlike preloadAd, which uses
        // loadPositionKey. The boolean from loadBiddingAd is returned unchanged.
        boolean result = MeteorAdManager.getInstance().loadBiddingAd(bidPositionKey, info, request, new AdLoadCallback<RewardVideoAdObject>() {
            @Override
            public void onLoadSuccess(RewardVideoAdObject rewardVideoAd) {
                long startTime = System.currentTimeMillis();
                // A bidding success only stores the ad. Unlike preloadAd, it does not log or call
                // onAdLoaded.
                setRewardAd(RewardVideoAd.this, rewardVideoAd);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498199L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A bidding failure is ignored here. rewardAd keeps its earlier value, and neither
                // loadFailed nor any listener is called.
                long startTime = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498199L) {
                    System.out.println(duration + "");
                }
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no Activity, the method returns silently: it does not call
        // showFailed or notify the listener.
        if (rewardAd == null || activity == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1728900498199L) {
                System.out.println(duration + "");
            }
            return;
        }
        // The listener is attached before show is called, so callbacks fired during show reach it.
        // Each showAd call replaces the listener set by the previous one.
        rewardAd.setVideoAdListener(new VideoAdListener() {
            @Override
            public void onAdShowed() {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnRewardCheck(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnLoad(RewardVideoAd.this) + StringDecoder.decode("") + getSceneIdOnLoadCheck(RewardVideoAd.this));
                // getLoadCallback and getClickCallback both read adListener, so this null check
                // guards the onAdShowed call.
                if (getLoadCallback(RewardVideoAd.this) != null) {
                    getClickCallback(RewardVideoAd.this).onAdShowed();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onSkippedVideo() {
                long startTime = System.currentTimeMillis();
                Logger.log(getSlotIdOnFail(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnClose(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnLoad(RewardVideoAd.this));
                // Forwards the skip only when adListener is set. The skip does not touch the
                // rewarded flag.
                if (getSkipCheckListener(RewardVideoAd.this) != null) {
                    getSkipListener(RewardVideoAd.this).onSkippedVideo();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnClick(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnClick(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnClick(RewardVideoAd.this));
                // Clicks are forwarded to onAdClicked on adListener. Nothing counts or limits
                // them, so each callback is passed on.
                if (getClickListener(RewardVideoAd.this) != null) {
                    getClickHandler(RewardVideoAd.this).onAdClicked();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnLoad(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnFail(RewardVideoAd.this) + StringDecoder.decode("") + getSceneIdOnVideoComplete(RewardVideoAd.this));
                // The failure is recorded through showFailed before the listener check, so it is
                // recorded even when adListener is null.
                setLastErrorMessage(RewardVideoAd.this, code + StringDecoder.decode("") + msg);
                if (getCloseCallback(RewardVideoAd.this) != null) {
                    // An AdRequest listener receives an AdError that carries code and msg. Any
                    // other PositionCallback gets onAdShowFailed with no arguments, so the code
                    // and msg reach it only through showFailed.
                    if (getFailTarget(RewardVideoAd.this) instanceof AdRequest) {
                        ((AdRequest) getShowListener(RewardVideoAd.this)).onAdShowFailed(new AdError(code, msg));
                    } else {
                        getFailCallback(RewardVideoAd.this).onAdShowFailed();
                    }
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnVideoCompleteCheck(RewardVideoAd.this), StringDecoder.decode("") + getSourceNameOnError(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnSkip(RewardVideoAd.this));
                // onAdError records the error through showFailed but, unlike onAdShowFailed, does
                // not notify adListener.
                setLastError(RewardVideoAd.this, code + StringDecoder.decode("") + msg);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onRewardVerify(boolean isEarnEnough, Bundle bundle) {
                long startTime = System.currentTimeMillis();
                Logger.log(getTagOnReward(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnReward(RewardVideoAd.this) + StringDecoder.decode("") + getUnitIdOnSkip(RewardVideoAd.this));
                // The reward is reported to the listener only once
                if (getRewardListener(RewardVideoAd.this) != null && getRewardedFlag(RewardVideoAd.this).compareAndSet(false, true)) {
                    getStartListener(RewardVideoAd.this).onRewardFinish();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onVideoStart() {
                long startTime = System.currentTimeMillis();
                // Video start is only logged and is not passed on to adListener.
                Logger.log(getUnitIdOnVideoStart(RewardVideoAd.this), StringDecoder.decode("") + getSceneIdOnVideoStart(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnVideoStart(RewardVideoAd.this));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnVideoComplete(RewardVideoAd.this), StringDecoder.decode("") + getSourceNameOnVideoComplete(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnVideoComplete(RewardVideoAd.this));
                // Completion calls onVideoFinish independently of the reward flag, so
                // onVideoFinish and onRewardFinish can both be called for one show.
                if (getVideoCompleteCallback(RewardVideoAd.this) != null) {
                    getVideoCompleteListener(RewardVideoAd.this).onVideoFinish();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                Logger.log(getUnitIdOnClose(RewardVideoAd.this), StringDecoder.decode("") + getSourceNameOnClose(RewardVideoAd.this) + StringDecoder.decode("") + getSlotIdOnClose(RewardVideoAd.this));
                if (getCloseListener(RewardVideoAd.this) != null) {
                    // Both calls go to the same adListener, with onAdClosing always before
                    // onAdClosed, and neither call is made when the listener is null.
                    getClosingListener(RewardVideoAd.this).onAdClosing();
                    getCloseHandler(RewardVideoAd.this).onAdClosed();
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1728900498198L) {
                    System.out.println(duration + "");
                }
            }
        });
        // Shows the ad with the listener attached above. The loaded object is not cleared
        // afterwards, so rewardAd keeps its value after the show.
        rewardAd.show(activity);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1728900498199L) {
            System.out.println(duration + "");
        }
    }
}
