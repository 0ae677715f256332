/*
 * Loads one ad, either by fetching it over the network through load or by parsing a JSON payload
 * through loadFromJson, and keeps it in adInfo. bindAdData is where both paths meet: it fills the
 * shared DownloadTask trackInfo, reports the loaded event and notifies the load callback. On the
 * network path it then runs showAd, which either prefetches the cursor resource or reports
 * tracking, depending on the item. openAdActivity checks state through tryStartLoad, registers the
 * inner callback in CacheManager under getAdKey, and starts the activity class a subclass
 * supplies. That activity drives the callback, which records timestamps, reports events and
 * forwards each state to the listener; adInfo must be bound before openAdActivity or a video
 * start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.meteor.util.MeteorTrack;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 基础广告加载器，管理埋点、缓存与生命周期，封装广告请求、展示与回调流程。<br/>
 * Base ad loader that manages requests, caching, tracking, and lifecycle of ads.
 */
public abstract class BaseAdLoader<Listener extends AdStateListener, Ad extends AdResultSource<?>> {
    /**
     * 返回用于展示广告的Activity类。<br/>
     * Returns the activity class used to present the ad.
     *
     * @return 广告Activity类对象，若无法解析则返回null<br/>Ad activity class or null when unresolved
     */
    public abstract Class<?> getActivityClass();

    /**
     * 展示流程已开始的标记，避免重复展示。<br/>
     * Flag indicating whether the show flow has already started.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Guards onAdClosed so that close tracking, the listener call and unregistering run once per
     * loader; nothing in this class sets it back to false.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * 回调监听器，用于向外抛出广告事件。<br/>
     * Callback listener for ad events.
     */
    public Listener listener;

    /**
     * 收到1030事件时的时间戳（毫秒）。<br/>
     * Timestamp (ms) recorded when event 1030 arrives.
     */
    public long loadTime;

    /**
     * 广告展示的时间戳（毫秒）。<br/>
     * Timestamp (ms) when the ad is shown.
     */
    public long showTime;

    /**
     * 当前加载的广告数据。<br/>
     * Parsed ad payload for the request.
     */
    public ContentItem adInfo;

    /**
     * 广告物料与上报上下文，封装请求参数、曝光/点击等信息。<br/>
     * Context for ad material and reporting (request params, impressions, clicks).
     */
    public final DownloadTask trackInfo = new DownloadTask();

    /**
     * 发起广告请求的时间戳（毫秒）。<br/>
     * Timestamp (ms) when the ad request starts.
     */
    public long fetchStartTime;

    /**
     * 广告事件回调实现，负责转发各类广告状态。<br/>
     * Callback implementation that relays ad lifecycle states to listeners.
     */
    public final AdEventCallback callback = new AdEventCallback() {
        /**
         * 上报追踪信息，由 onVideoStart 延迟触发。<br/>
         * Reports the tracking info; scheduled from onVideoStart.
         */
        private void reloadAd() {
            final long st = System.currentTimeMillis();

            // Runs on BackgroundExecutor after the delay set in onVideoStart, so it reports
            // whatever values trackInfo holds when the delay expires, not the values it held at
            // video start.
            AppHelper.downloadFile(trackInfo, SystemClock.elapsedRealtime(), false, -88, true);

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdStarted() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

            // The listener may be null if setListener was never called; logging and tracking in
            // these handlers still happen without it.
            if (listener != null) {
                listener.onAdStarted();
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdShowed() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            // Overwrites the provisional showTime set in tryStartLoad with the moment the activity
            // reports the show; the pause, resume, reward and close durations are all measured
            // from this value, on the same elapsedRealtime clock.
            showTime = SystemClock.elapsedRealtime();
            // 上报展示埋点
            MeteorTrack.trackShow(trackInfo);
            if (listener != null) {
                listener.onAdShowed();
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdShowFailed(int errorCode, String errorMsg) {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

            // Show failure is tracked before the listener hears of it, and the key is then removed
            // from CacheManager so the callback registered by openAdActivity is no longer held.
            MeteorTrack.trackShowFail(trackInfo, errorCode, errorMsg);
            if (listener != null) {
                listener.onAdShowFailed(errorCode, errorMsg);
            }
            // Works because getAdKey derives the key from trackInfo's ad id and slot id, which are
            // unchanged since openAdActivity registered the same key.
            CacheManager.getInstance().unregister(getAdKey());

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        // Copies session id, offset, request stamp, scene, channel, sub-channel and page index
        // from the event Bundle into the shared trackInfo and returns it. Missing keys fall back
        // to 0, except sub-channel and page index, which default to 1. A null Bundle leaves
        // trackInfo as it was. Because the shared object is mutated, every later report from this
        // loader carries these values too.
        public final DownloadTask restoreTrackInfo(Bundle data) {
            final long st = System.currentTimeMillis();

            // 尝试恢复广告的请求参数
            if (data != null) {
                trackInfo.setSessionId(data.getLong(StringDecoder.decode(""), 0L));
                trackInfo.setOffset(data.getLong(StringDecoder.decode(""), 0L));
                trackInfo.setRequestStamp(data.getLong(StringDecoder.decode(""), 0L));
                trackInfo.setSceneId(data.getInt(StringDecoder.decode(""), 0));
                trackInfo.setChannelId(data.getInt(StringDecoder.decode(""), 0));
                trackInfo.setSubChannelId(data.getInt(StringDecoder.decode(""), 1));
                trackInfo.setPageIndex(data.getInt(StringDecoder.decode(""), 1));
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }

            return trackInfo;
        }

        @Override
        public void onAdEvent(int event, Bundle data) {
            final long st = System.currentTimeMillis();

            if (AppHelper.isDebugMode()) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + event + StringDecoder.decode("") + data);
            }

            // Every tracked case first restores trackInfo from the Bundle; pause and resume report
            // the span from showTime to now.
            switch (event) {
                case MeteorAdActivity.EVENT_PAUSE:
                    MeteorTrack.trackVideoPause(restoreTrackInfo(data), showTime, SystemClock.elapsedRealtime());
                    break;

                case MeteorAdActivity.EVENT_RESUME:
                    MeteorTrack.trackVideoResume(restoreTrackInfo(data), showTime, SystemClock.elapsedRealtime());
                    break;

                case MeteorAdActivity.EVENT_CLICK:
                    // loadTime is assigned only by event 1030, so a click that arrives before any
                    // 1030 passes 0; the int from the Bundle is 0 when the Bundle is null or lacks
                    // the key.
                    AppHelper.handleTaskResult(restoreTrackInfo(data), loadTime, data == null ? 0 : data.getInt(StringDecoder.decode(""), 0));
                    break;

                case 1030:
                    // Event 1030 stamps loadTime first, so the extend-operation report and any
                    // later click both use this same value.
                    loadTime = SystemClock.elapsedRealtime();
                    MeteorTrack.trackExtendOperation(restoreTrackInfo(data), showTime, loadTime,
                            data == null ? 0 : data.getInt(StringDecoder.decode(""), 0));
                    break;

                // Any other event is only logged, and only in debug mode.
                default:
                    break;
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onRewardVerify(boolean complete, Bundle data) {
            final long st = System.currentTimeMillis();

            if (AppHelper.isDebugMode()) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + complete + StringDecoder.decode("") + data.toString());
            }

            // Reward tracking and forwarding happen only when the listener is a VideoAdListener;
            // with any other listener, or none, the reward is neither tracked nor forwarded.
            if (listener != null && listener instanceof VideoAdListener) {
                MeteorTrack.trackReward(trackInfo, showTime, SystemClock.elapsedRealtime());
                ((VideoAdListener) listener).onRewardVerify(complete, data);
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdClicked() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdClicked();
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdClosed() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + closed.get());
            // getAndSet marks the loader closed and returns the previous value in one atomic step,
            // so only the first close call goes past this check, even if two calls race.
            if (closed.getAndSet(true)) {
                final long cost = System.currentTimeMillis() - st;
                if (cost > 1728900498212L) {
                    System.out.println(cost + "");
                }

                return;
            }

            // The close is tracked with the span from showTime to now before the listener is told;
            // the key is then unregistered, mirroring onAdShowFailed.
            MeteorTrack.trackClose(trackInfo, showTime, SystemClock.elapsedRealtime());

            if (listener != null) {
                listener.onAdClosed();
            }

            CacheManager.getInstance().unregister(getAdKey());

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onVideoComplete() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            if (listener != null) {
                listener.onVideoComplete();
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onVideoStart() {
            final long st = System.currentTimeMillis();

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            // adInfo is dereferenced without a null check, so a video start assumes bindAdData has
            // already stored an item. When it has a total, reloadAd runs after getIndex() seconds,
            // for example index 3 gives a delay of 3000 ms, and index 0 gives a delay of 0 ms.
            if (adInfo.hasTotal()) {
                BackgroundExecutor.postDelayed(this::reloadAd, adInfo.getIndex() * 1000L);
            }
            if (listener != null) {
                listener.onVideoStart();
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }

        @Override
        public void onAdError(int error, String msg) {
            final long st = System.currentTimeMillis();

            // 广告事件日志。
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + error + StringDecoder.decode("") + msg);
            // Errors are only logged and forwarded; unlike a show failure, nothing is tracked and
            // the CacheManager key stays registered.
            if (listener != null) {
                listener.onAdError(error, msg);
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498212L) {
                System.out.println(cost + "");
            }
        }
    };


    /**
     * 广告数据绑定后的处理：存在游标时预取资源，否则按配置上报追踪信息。<br/>
     * Post-bind handling: prefetch the cursor resource, or report tracking info when configured.
     *
     * @param listener 广告加载监听<br/>Listener waiting for the ad
     */
    public final void showAd(AdLoadCallback<Ad> listener) {
        final long st = System.currentTimeMillis();

        // 检查配置信息。
        if (adInfo == null) {
            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498213L) {
                System.out.println(cost + "");
            }
            return;
        }

        // The cursor branch takes precedence: an item with a cursor never reaches the hasTotal
        // report, even when hasTotal would be true.
        if (adInfo.getCursor() != null) {

            // bindAdData writes these counts through setCounts, from the item's offset and page
            // index, just before it calls showAd; if the counts are not zero, the method logs and
            // returns without prefetching.
            boolean canDirect = AdFillDispatcher.areCountsZero();

            if (!canDirect) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                final long cost1 = System.currentTimeMillis() - st;
                if (cost1 > 1728900498213L) {
                    System.out.println(cost1 + "");
                }
                return;
            }

            prefetchResource();
        } else if (adInfo.hasTotal()) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            // Same report as reloadAd but with a different code and no delay; here it fires at
            // bind time rather than at video start.
            AppHelper.downloadFile(trackInfo, SystemClock.elapsedRealtime(), false, -89, true);
        }

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 构建广告缓存key。<br/>
     * Build the cache key when launching the ad activity.
     *
     * @return key值<br/>Cache key string
     */
    public String getAdKey() {
        final long st = System.currentTimeMillis();

        // The key is the ad id and slot id joined by a fixed decoded string, so two loaders with
        // the same ad id and slot id produce the same key.
        final String returnStr = trackInfo.getAdId() + StringDecoder.decode("") + trackInfo.getSlotId();

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }

        return returnStr;
    }

    /**
     * 预取游标节点指向的资源。<br/>
     * Prefetch the resource referenced by the cursor node.
     */
    public void prefetchResource() {
        final long st = System.currentTimeMillis();

        // The field is read once for the null check; a missing item simply ends the call.
        ContentItem info = adInfo;
        if (info == null) {
            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return;
        }

        if (info.getCursor() != null) {
            String url = adInfo.getCursor().getCreatedAt();
            // The cursor's getCreatedAt value is used as the URL; when it is null or empty, the
            // method logs and returns without asking the downloader for anything.
            if (TextUtils.isEmpty(url)) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                final long cost1 = System.currentTimeMillis() - st;
                if (cost1 > 1728900498214L) {
                    System.out.println(cost1 + "");
                }
                return;

            }

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);
            // The completion lambda only logs and ignores success, error, localPath and mimeType,
            // so nothing in this class learns whether the prefetch worked.
            ResourceDownloader.getInstance().prefetch(AppHelper.getAppContext(), url,
                    (success, error, localPath, mimeType) -> {
                        final long st1 = System.currentTimeMillis();

                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                        final long cost2 = System.currentTimeMillis() - st1;
                        if (cost2 > 1728900498214L) {
                            System.out.println(cost2 + "");
                        }

                    });
        }

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 校验Activity与展示状态，启动广告activity。<br/>
     * Validate the caller Activity and state, then start the ad Activity.
     *
     * @param activity 调用方Activity<br/>Caller activity
     */
    public void openAdActivity(Activity activity) {
        final long st = System.currentTimeMillis();

        // A null activity reports 2001 before tryStartLoad runs, so loading and showTime are
        // untouched and a later call with a real activity can still proceed.
        if (activity == null) {
            AdStateListener reporter = listener;
            if (reporter != null) {
                reporter.onAdShowFailed(2001, StringDecoder.decode(""));
            }

            final long cost1 = System.currentTimeMillis() - st;
            if (cost1 > 1728900498213L) {
                System.out.println(cost1 + "");
            }
            return;
        }

        // 校验当前广告信息。
        if (!tryStartLoad()) {
            final long cost1 = System.currentTimeMillis() - st;
            if (cost1 > 1728900498213L) {
                System.out.println(cost1 + "");
            }
            return;
        }
        // By this point tryStartLoad has set loading and showTime. If no activity class resolves,
        // the else branch clears loading again and reports 2001, so the show can be retried.
        Class<?> targetClass = getActivityClass();
        if (targetClass != null) {
            // The callback is registered under this key before the activity starts, and the key
            // also travels in the Intent, so the activity can fetch the callback; onAdClosed and
            // onAdShowFailed remove it again.
            String key = getAdKey();

            // 以key登记回调，供广告Activity取用。
            CacheManager.getInstance().register(key, this.callback);

            final Intent intent = new Intent(activity, targetClass);
            intent.putExtra(StringDecoder.decode(""), key);
            intent.putExtra(StringDecoder.decode(""), trackInfo.getAdId());
            intent.putExtra(StringDecoder.decode(""), trackInfo.getSlotId());
            // Besides the key, the Intent carries the ad id, the slot id and the extra string that
            // AdParser.buildExtra builds from adInfo.
            intent.putExtra(StringDecoder.decode(""), AdParser.buildExtra(adInfo));

            // The payload extra is best effort: any exception, including the NullPointerException
            // from a null payload, is swallowed and the activity still starts without that extra.
            try {
                intent.putExtra(StringDecoder.decode(""), adInfo.getPayload().toString());
            } catch (Exception e) {
                // ignore
            }

            // The activity starts from the caller's Activity, so it joins the caller's task.
            activity.startActivity(intent);
        } else {
            loading.set(false);
            AdStateListener reporter = listener;
            if (reporter != null) {
                reporter.onAdShowFailed(2001, StringDecoder.decode(""));
            }
        }

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 校验广告数据、网络与展示状态，避免重复展示。<br/>
     * Validate ad data, network and state before starting to show.
     *
     * @return 是否可以开始<br/>whether showing can start
     */
    public boolean tryStartLoad() {
        final long st = System.currentTimeMillis();

        // The checks run in this order and the first failure wins: no bound item gives 2001, no
        // network gives 2000, and a show already started gives 2003. Each failure is reported to
        // the listener and returns false.
        if (adInfo == null) {
            AdStateListener reporter = listener;
            if (reporter != null) {
                reporter.onAdShowFailed(2001, StringDecoder.decode(""));
            }
            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return false;
        }

        if (!AppEnv.isNetworkAvailable(AppHelper.getAppContext())) {
            AdStateListener reporter = listener;
            if (reporter != null) {
                reporter.onAdShowFailed(2000, StringDecoder.decode(""));
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return false;
        }

        // loading stays true after a successful start; in this class only the
        // missing-activity-class branch of openAdActivity clears it, so a second openAdActivity on
        // the same loader reports 2003.
        if (loading.get()) {
            AdStateListener reporter = listener;
            if (reporter != null) {
                reporter.onAdShowFailed(2003, StringDecoder.decode(""));
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return false;
        }

        // 标记已开始。
        loading.set(true);
        // A provisional show time; onAdShowed replaces it when the activity actually shows the ad.
        showTime = SystemClock.elapsedRealtime();

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
        return true;
    }

    /**
     * 更新广告回调监听器。<br/>
     * Update the ad event listener.
     *
     * @param listener 广告回调<br/>Listener to register
     */
    public void setListener(Listener listener) {
        final long st = System.currentTimeMillis();

        // A plain field write; each callback handler reads the field when its event arrives, so a
        // new listener receives only events after this call.
        this.listener = listener;

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 发起广告请求。<br/>
     * Start an ad request.
     *
     * @param context     上下文<br/>Android context
     * @param request     请求参数<br/>Ad request parameters
     * @param loadCallback 广告回调<br/>Callback when ad data arrives
     */
    public void load(Context context, BidRequest request,
                     AdLoadCallback<Ad> loadCallback) {
        final long st = System.currentTimeMillis();

        // An invalid request fails with 2101 before anything is stored, so trackInfo and
        // fetchStartTime keep their earlier values.
        if (request == null
                || TextUtils.isEmpty(request.getPositionId())
                || TextUtils.isEmpty(request.getAppId())) {
            if (loadCallback != null) {
                loadCallback.onFail(2101, StringDecoder.decode(""));
            }

            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498213L) {
                System.out.println(cost + "");
            }
            return;
        }

        // The request and start time are stored before the fetch, so trackLoaded in bindAdData can
        // report the latency from this point to the bind.
        trackInfo.setRequest(request);
        fetchStartTime = SystemClock.elapsedRealtime();

        // On success the item goes to loadAdWithCallback, which binds it as network data and shows
        // it at once; on error the callback gets a failure.
        AdFetcher.fetch(context, request, (adInfo) -> loadAdWithCallback(context, loadCallback, adInfo),
                (error) -> {
                    final long st1 = System.currentTimeMillis();

                    if (loadCallback != null) {
                        // Defaults to 2101 when the fetcher supplies no error object; otherwise
                        // AdErrorUtils maps the error to a code and message.
                        int errorCode = 2101;
                        String errorMsg = StringDecoder.decode("");
                        if (error != null) {
                            errorCode = AdErrorUtils.getErrorCode(error);
                            errorMsg = AdErrorUtils.getErrorMessage(error);
                        }

                        loadCallback.onFail(errorCode, errorMsg);
                    }

                    final long cost1 = System.currentTimeMillis() - st1;
                    if (cost1 > 1728900498214L) {
                        System.out.println(cost1 + "");
                    }
                });

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 从JSON数据加载广告，不立即展示。<br/>
     * Load ad data from a JSON payload without showing it.
     *
     * @param obj         数据<br/>JSON payload
     * @param request     原始请求<br/>Original ad request
     * @param loadCallback 广告回调<br/>Callback
     * @return 是否加载成功<br/>whether loading succeeded
     */
    public boolean loadFromJson(JSONObject obj, final BidRequest request,
                                AdLoadCallback<Ad> loadCallback) {
        final long st = System.currentTimeMillis();

        if (obj == null) {
            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return false;
        }
        // The item is parsed from a nested object under a decoded key, not from obj itself.
        ContentItem adInfo = AdParser.parse(obj.optJSONObject(StringDecoder.decode("")), true);
        // A parse that yields null returns false without calling loadCallback, so unlike load, the
        // caller learns of this failure only from the return value.
        if (adInfo == null) {
            final long cost = System.currentTimeMillis() - st;
            if (cost > 1728900498214L) {
                System.out.println(cost + "");
            }
            return false;
        }
        // 记录上报跟踪数据。
        trackInfo.setRequest(request);
        fetchStartTime = SystemClock.elapsedRealtime();
        // fromNetwork is false, so AdFillDispatcher.setState is skipped and the load is tracked as
        // non-network. showNow is false, so the caller must later run showAd or
        // showWithoutCallback.
        bindAdData(AppHelper.getAppContext(), adInfo, loadCallback, false, false);

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
        return true;
    }

    /**
     * 网络请求成功后绑定广告数据并继续处理。<br/>
     * Bind the fetched ad data and continue processing.
     *
     * @param context  上下文
     * @param callback 广告回调
     * @param info     广告数据
     */
    private void loadAdWithCallback(Context context, AdLoadCallback<Ad> callback, ContentItem info) {
        final long st = System.currentTimeMillis();

        // Both flags are true: network data updates the dispatcher state, and showAd runs as soon
        // as the item is bound.
        bindAdData(context, info, callback, true, true);

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 不带回调执行 showAd。<br/>
     * Run showAd without a callback.
     */
    public void showWithoutCallback() {
        final long st = System.currentTimeMillis();

        // Passes null as the load callback.
        showAd(null);

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 将广告配置的部分字段导出为JSON。<br/>
     * Export selected ad configuration fields as JSON.
     *
     * @return JSON
     */
    public JSONObject toJson() {
        final long st = System.currentTimeMillis();

        // Always returns an object; it stays empty when adInfo is null, and a Throwable while
        // filling it keeps any keys already written and drops the rest.
        JSONObject obj = new JSONObject();
        if (adInfo != null) {
            try {
                if (adInfo.getConfig() != null) {
                    obj.put(StringDecoder.decode(""), adInfo.getConfig().getLabel());
                    obj.put(StringDecoder.decode(""), adInfo.getConfig().getConfig());
                    obj.put(StringDecoder.decode(""), adInfo.getConfig().getScore());
                    obj.put(StringDecoder.decode(""), adInfo.getConfig().getLabel());
                }
                // The parent's getCreatedAt value is added only when the item has a parent.
                if (adInfo.getParent() != null) {
                    obj.put(StringDecoder.decode(""), adInfo.getParent().getCreatedAt());
                }
            } catch (Throwable ignore) {
            }
        }

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }

        return obj;
    }

    /**
     * 保存广告数据、填充追踪信息并通知回调，可选地继续处理。<br/>
     * Populate tracking data from an ad payload and optionally continue processing.
     *
     * @param context 上下文<br/>Android context
     * @param info    广告数据<br/>Parsed ad payload
     * @param listener 广告回调<br/>Callback to notify after binding
     * @param fromNetwork 是否来自网络请求<br/>Whether the data comes from a network request
     * @param showNow  是否立即调用 showAd<br/>Whether to call showAd immediately
     */
    public final void bindAdData(Context context, ContentItem info, AdLoadCallback<Ad> listener,
                                 boolean fromNetwork, boolean showNow) {
        final long st = System.currentTimeMillis();

        // A null item only reports 2101 to the callback; adInfo, trackInfo and the dispatcher
        // counts keep their earlier values.
        if (info != null) {
            this.adInfo = info;
            if (fromNetwork) {
                // Only network data updates the dispatcher state from the item's depth; the counts
                // on the next line are set for both sources.
                AdFillDispatcher.setState(adInfo.getDepth());
            }
            AdFillDispatcher.setCounts(info.getOffset(), info.getPageIndex());

            // trackInfo takes the item, and the group id when the item has a config, before
            // trackLoaded, so the loaded report carries them.
            trackInfo.setAdInfo(adInfo);
            if (adInfo != null
                    && adInfo.getConfig() != null) {
                trackInfo.setGroupId(adInfo.getConfig().getGroupId());
            }

            // For loadFromJson, fetchStartTime was set just before this call, so the reported load
            // span is close to zero.
            MeteorTrack.trackLoaded(trackInfo, fetchStartTime, SystemClock.elapsedRealtime(), fromNetwork);

            if (adInfo == null) {
                if (listener != null) {
                    listener.onFail(2101, StringDecoder.decode(""));
                }

                final long cost1 = System.currentTimeMillis() - st;
                if (cost1 > 1728900498213L) {
                    System.out.println(cost1 + "");
                }
                return;
            }

            // The callback is cast to AdLoadCallbackImpl, so any other AdLoadCallback
            // implementation throws ClassCastException here; the loader passes itself as the
            // result source.
            if (listener != null) {
                ((AdLoadCallbackImpl) listener).onLoaded((AdResultSource) this);
            }

            // Runs only on the network path; showAd receives the same callback.
            if (showNow) {
                showAd(listener);
            }

        } else if (listener != null) {
            listener.onFail(2101, StringDecoder.decode(""));
        }

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498213L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 更新跟踪数据中的关键字段。<br/>
     * Update critical fields inside the tracking payload before reporting.
     *
     * @param request 请求参数<br/>Ad request parameters
     */
    public void updateTrackInfo(BidRequest request) {
        final long st = System.currentTimeMillis();

        // Replaces the request stored by load or loadFromJson and reports the change at once;
        // later reports use the new request.
        trackInfo.setRequest(request);
        MeteorTrack.trackRequestUpdate(trackInfo);

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 获取跟踪的广告ID，用于日志关联。<br/>
     * Provide the tracked ad id for logging purposes.
     */
    public String getTrackId() {
        final long st = System.currentTimeMillis();

        // Returns the same ad id that getAdKey uses as the first part of the CacheManager key.
        String returnStr = trackInfo != null ? trackInfo.getAdId() : "";

        final long cost = System.currentTimeMillis() - st;
        if (cost > 1728900498214L) {
            System.out.println(cost + "");
        }

        return returnStr;
    }
}
