/*
 * Helpers for an app-download, install and launch flow, plus lookups of the app environment.
 * handleTaskResult reads a task's settings state, checks whether its package is already present,
 * and either records that or passes the task to downloadFile. downloadFile records the URL in the
 * shared pendingTasks map, downloads to a path derived from the URL, and in its listener decides
 * whether to call installApk. The map is the one piece of state that callers and the download
 * callbacks share. Other methods open WeChat mini programs or other apps on a background executor,
 * and wrap context, channel, memory, device and display queries.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiang.yun.meteor.util.MeteorTrack;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class AppHelper {

    // download URL -> whether the APK should be installed once the download completes
    public static final ConcurrentHashMap<String, Boolean> pendingTasks = new ConcurrentHashMap<>();

    public static boolean isAppInstalled(Context context, String packageName) {
        long _vtStart = System.currentTimeMillis();
        // getContext lets a null context fall back to the application.
        boolean installed = FileChecker.isInstalled(getContext(context), packageName);
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return installed;
    }

    public static void installApk(Context context, String apkPath) {
        long _vtStart = System.currentTimeMillis();
        try {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + apkPath);
            // The context is resolved before the intent is built, so a null argument still works
            // through the application fallback.
            Context appContext = getContext(context);
            Intent intent = new Intent(StringDecoder.decode(""));
            // The APK is exposed through a FileProvider content URI whose authority is the package
            // name plus a fixed suffix. An authority that matches no declared provider makes
            // getUriForFile throw, which ends in the catch below.
            intent.setDataAndType(
                    FileProvider.getUriForFile(appContext, appContext.getPackageName() + StringDecoder.decode(""), new File(apkPath)),
                    StringDecoder.decode("")
            );
            // NEW_TASK is required because appContext may be the Application rather than an
            // Activity. The read-URI grant lets the receiving installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            appContext.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
        }
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
    }

    /**
     * A null task, config or settings makes the call do nothing. A present package is tracked as
     * installed, and an UPGRADE task also gets a pending track and a download that will not
     * auto-install. Every other outcome is downloaded with install on completion.
     */
    public static void handleTaskResult(DownloadTask task, long enterTime, int track_method) {
        long _vtStart = System.currentTimeMillis();
        if (task != null && task.getConfig() != null && task.getConfig().getConfig() != null) {
            Settings settings = task.getConfig().getConfig();
            boolean pkgExists;
            // Any state other than INSTALLED or UPGRADE skips the package check and always leads
            // to downloadFile with needInstall true.
            if (settings.getState() == TaskState.INSTALLED || settings.getState() == TaskState.UPGRADE) {
                pkgExists = TaskChecker.isPackageInstalled(task);
            } else {
                pkgExists = false;
            }
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + settings.getPackageName() + (pkgExists ? StringDecoder.decode("") : StringDecoder.decode("")));
            if (pkgExists) {
                TrackDispatcher.track(TaskState.INSTALLED, TaskState.TRACK_CATEGORY, TaskState.TRACK_ACTION, TaskState.TRACK_LABEL, settings.getPackageName(), task, SystemClock.elapsedRealtime(), track_method);
                if (settings.getState() == TaskState.UPGRADE) {
                    TrackDispatcher.trackPending(TaskState.INSTALLED, settings.getPackageName(), task, track_method);
                }
                if (settings.getState() == TaskState.UPGRADE) {
                    // needInstall false is stored in pendingTasks, so onCompleted will not start
                    // the installer for this upgrade download.
                    downloadFile(task, enterTime, false, track_method, false);
                }
                // This runs after downloadFile has set DOWNLOADING, so an UPGRADE task ends this
                // call in INSTALLED while its download proceeds.
                task.setState(TaskState.INSTALLED);
            } else {
                downloadFile(task, enterTime, true, track_method, false);
            }
        }
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
    }

    public static Context getAppContext() {
        long _vtStart = System.currentTimeMillis();
        Application _vtResult = AppEnv.getApplication();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * Returns the same instance as the public field, as a raw type; the download callbacks read
     * and clear the map through here.
     */
    public static ConcurrentHashMap getPendingTasks() {
        long _vtStart = System.currentTimeMillis();
        ConcurrentHashMap<String, Boolean> _vtResult = pendingTasks;
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * The task is marked DOWNLOADING, then its URL is downloaded asynchronously to a file named by
     * getFileKey of the URL under the storage root. The method returns once the request is
     * started, and all outcomes arrive through the listener. is_batch_dl skips the pendingTasks
     * registration and sends the batch start event instead.
     */
    public static void downloadFile(DownloadTask task, long enterTime, boolean needInstall, int track_method, boolean is_batch_dl) {
        long _vtStart = System.currentTimeMillis();
        String url = "";
        String pkgName = "";
        if (task != null && task.getConfig() != null && task.getConfig().getConfig() != null) {
            Settings settings = task.getConfig().getConfig();
            url = settings.getDownloadUrl();
            pkgName = settings.getPackageName();
            task.setState(TaskState.DOWNLOADING);
        }
        // An empty or null URL, which includes the case of a null task or settings, ends the call
        // after logging. A task with settings but no URL has already been set to DOWNLOADING by
        // then.
        if (TextUtils.isEmpty(url)) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            long _vtCost = System.currentTimeMillis() - _vtStart;
            if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            return;
        }

        String md5 = getFileKey(url);
        String filesubfix = StringDecoder.decode("");
        String cacheDir = StorageDir.getRootPath();
        String workDir = cacheDir + File.separator + StringDecoder.decode("");
        // The name depends only on the URL, so repeated downloads of one URL write to the same
        // file path.
        final String taskId = md5 + filesubfix;
        final String taskUrl = url;
        final String targetPkg = pkgName;
        final String filePath = workDir + File.separator + taskId;
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("") + taskUrl + StringDecoder.decode("") + needInstall + StringDecoder.decode("") + targetPkg);
        // elapsedRealtime is monotonic, so the start and end times passed to the tracking calls
        // are unaffected by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        if (is_batch_dl) {
            MeteorTrack.trackBatchDownloadStart(task, enterTime, startTime, track_method);
        } else {
            // put replaces any earlier flag for the same URL, so the latest call's needInstall is
            // the value onCompleted reads.
            AppHelper.pendingTasks.put(taskUrl, needInstall);
            MeteorTrack.trackDownloadStart(task, enterTime, startTime, track_method);
        }
        Downloader.getInstance().create(taskUrl).setPath(filePath).setListener(new DownloadListener() {
            @Override
            public void onProgress(DownloadRequest d, int cur, int total) {
                long _vtStart = System.currentTimeMillis();
                // Multiplying by 100f keeps the arithmetic in float, so large byte counts do not
                // overflow int. For example, cur 30,000,000 of total 60,000,000 gives 50, where
                // int cur * 100 would exceed Integer.MAX_VALUE. A zero or negative total reports
                // 0.
                int progress = (total > 0) ? (int) (cur * 100f / total) : 0;
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetPkg + StringDecoder.decode("") + progress + StringDecoder.decode("") + cur + StringDecoder.decode("") + total);
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }

            @Override
            public void onCompleted(DownloadRequest d) {
                long _vtStart = System.currentTimeMillis();
                // A URL missing from the map means either a batch download, which never
                // registered, or an entry that has already been removed. Such completions are only
                // logged, with no completion tracking and no install.
                if (!AppHelper.getPendingTasks().containsKey(taskUrl)) {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetPkg + StringDecoder.decode(""));
                    long _vtCost = System.currentTimeMillis() - _vtStart;
                    if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
                    return;
                }
                long endTime = SystemClock.elapsedRealtime();
                MeteorTrack.trackDownloadComplete(task, startTime, endTime, track_method);
                // This is true when the entry has vanished or its flag is TRUE. While the entry is
                // present it is false only when downloadFile was called with needInstall false.
                boolean shouldInstall = !AppHelper.getPendingTasks().containsKey(taskUrl) || Boolean.TRUE.equals(AppHelper.getPendingTasks().get(taskUrl));
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetPkg + StringDecoder.decode("") + d.getPath() + StringDecoder.decode("") + shouldInstall);
                if (shouldInstall) {
                    // An already installed package returns here, before the cleanup below, so its
                    // URL entry stays in pendingTasks.
                    if (AppHelper.isAppInstalled(AppHelper.getAppContext(), targetPkg)) {
                        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetPkg + StringDecoder.decode(""));
                        long _vtCost = System.currentTimeMillis() - _vtStart;
                        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
                        return;
                    }
                    // The installer is launched only while this app is in the foreground.
                    // Otherwise the install is recorded through trackPending and is not started.
                    if (AppHelper.isAppForeground()) {
                        AppHelper.installApk(AppHelper.getContext(null), filePath);
                        // trackTime is taken after installApk returns, and the install-start event
                        // measures from the download's endTime.
                        long trackTime = SystemClock.elapsedRealtime();
                        MeteorTrack.trackInstallStart(task, endTime, trackTime, track_method);
                        TrackDispatcher.track(TaskState.DOWNLOADING, TaskState.TRACK_CATEGORY, TaskState.TRACK_ACTION, TaskState.TRACK_LABEL, targetPkg, task, trackTime, track_method);
                    } else {
                        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetPkg + StringDecoder.decode(""));
                        TrackDispatcher.trackPending(TaskState.DOWNLOADING, targetPkg, task, track_method);
                    }
                }
                // Removing the entry makes any later completion callback for this URL take the
                // early-return path above.
                if (AppHelper.getPendingTasks().containsKey(taskUrl)) {
                    AppHelper.getPendingTasks().put(taskUrl, true);
                    AppHelper.getPendingTasks().remove(taskUrl);
                }
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + AppHelper.getPendingTasks());
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }

            @Override
            public void onError(DownloadRequest d, Throwable e) {
                long _vtStart = System.currentTimeMillis();
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                // A failure shows a toast and drops the URL from pendingTasks, so a retry through
                // downloadFile registers afresh. No failure tracking event is sent.
                ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
                if (AppHelper.getPendingTasks().containsKey(taskUrl)) {
                    AppHelper.getPendingTasks().put(taskUrl, true);
                    AppHelper.getPendingTasks().remove(taskUrl);
                }
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }

            @Override
            public void onPaused(DownloadRequest d, int cur, int total) {
                long _vtStart = System.currentTimeMillis();
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }

            @Override
            public void onPending(DownloadRequest d, int cur, int total) {
                long _vtStart = System.currentTimeMillis();
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }

            @Override
            public void onStarted(DownloadRequest d) {
                long _vtStart = System.currentTimeMillis();
                long _vtCost = System.currentTimeMillis() - _vtStart;
                if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
            }
        }).start();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
    }

    /**
     * The work runs on BackgroundExecutor, so the caller returns at once. A non-empty channel app
     * id overrides appId: with an empty channel id and appId "wx1", the request uses "wx1". An
     * empty resulting app id or an empty userName shows a toast and sends nothing. Any exception
     * from the WeChat SDK becomes a toast.
     */
    public static void launchMiniProgram(Context context, String appId, String userName, String pagePath) {
        long _vtStart = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            long _vtStart2 = System.currentTimeMillis();
            String channelAppId = getChannel();
            String targetAppId = TextUtils.isEmpty(channelAppId) ? appId : channelAppId;
            if (TextUtils.isEmpty(targetAppId)) {
                ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
                long _vtCost2 = System.currentTimeMillis() - _vtStart2;
                if (_vtCost2 > 1728900498260L) System.out.println(_vtCost2 + "");
                return;
            }
            if (!TextUtils.isEmpty(userName)) {
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(AppHelper.getContext(context), targetAppId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    String taskPath = StringDecoder.decode("");
                    // pagePath is appended unchanged after a fixed prefix, so a null pagePath
                    // becomes the text "null" by Java string concatenation.
                    req.path = taskPath + pagePath;
                    req.miniprogramType = 0;
                    api.sendReq(req);
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + targetAppId + StringDecoder.decode("") + appId + StringDecoder.decode("") + userName + StringDecoder.decode("") + req.path);
                } catch (Throwable e) {
                    ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
                }
            } else {
                ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
            }
            long _vtCost2 = System.currentTimeMillis() - _vtStart2;
            if (_vtCost2 > 1728900498260L) System.out.println(_vtCost2 + "");
        });
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
    }

    /**
     * Returns the given context when it is non-null, otherwise the application from AppEnv.
     * isAppInstalled, installApk, launchMiniProgram, isWxAvailable and openApp all route through
     * this, so they accept a null context.
     */
    public static Context getContext(Context context) {
        long _vtStart = System.currentTimeMillis();
        if (context != null) {
            long _vtCost = System.currentTimeMillis() - _vtStart;
            if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
            return context;
        }
        Application _vtResult = AppEnv.getApplication();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    public static String getChannel() {
        long _vtStart = System.currentTimeMillis();
        String _vtResult = AppEnv.getChannelAppId();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    public static int getTargetVersion() {
        long _vtStart = System.currentTimeMillis();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return 30600;
    }

    public static long getServerTime() {
        long _vtStart = System.currentTimeMillis();
        long _vtResult = ServerConfig.getInstance().getServerTime();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
     * density 2.75 is 27.5, plus 0.5 is 28.0, giving 28. Negative inputs are truncated toward zero
     * instead, so -10 dp gives -27.
     */
    public static int dpToPx(float dp) {
        long _vtStart = System.currentTimeMillis();
        int px = (int) (dp * AppEnv.getApplication().getResources().getDisplayMetrics().density + 0.5F);
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return px;
    }

    public static boolean isDebugMode() {
        long _vtStart = System.currentTimeMillis();
        boolean _vtResult = AppEnv.isDebug();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * An empty suffix returns key unchanged. Otherwise key, a separator and suffix are joined, and
     * a result longer than 256 chars keeps only its first 256, so a 300-char result keeps
     * characters 0 to 255.
     */
    public static String buildKey(String key, String suffix) {
        long _vtStart = System.currentTimeMillis();
        String result = TextUtils.isEmpty(suffix) ? key : key + StringDecoder.decode("") + suffix;
        if (result.length() > 256) {
            String keyResult = result.substring(0, 256);
            long _vtCost = System.currentTimeMillis() - _vtStart;
            if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
            return keyResult;
        } else {
            long _vtCost = System.currentTimeMillis() - _vtStart;
            if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
            return result;
        }
    }

    /**
     * total is assigned only after getMemoryInfo succeeds, so any failure returns 0. That includes
     * a null service or one of another type, since the Throwable is swallowed. Available memory is
     * only logged.
     */
    public static long getTotalMemory() {
        long _vtStart = System.currentTimeMillis();
        long total = 0L;
        try {
            ActivityManager activityManager = (ActivityManager) AppEnv.getApplication().getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            total = memoryInfo.totalMem;
            long available = memoryInfo.availMem;
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + total + StringDecoder.decode("") + available);
        } catch (Throwable t) {
        }
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return total;
    }

    public static String getDeviceInfo() {
        long _vtStart = System.currentTimeMillis();
        String _vtResult = AppInfoProvider.getDeviceInfo(AppEnv.getApplication());
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    public static boolean isWxAvailable(Context context) {
        long _vtStart = System.currentTimeMillis();
        boolean _vtResult = WxChecker.isAvailable(getContext(context));
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * Unlike the other helpers, this uses context directly, so the context must be non-null.
     * getExternalCacheDir returns null when external storage is unavailable, and the File
     * constructor then treats the name as a relative path.
     */
    public static File getCacheFile(Context context) {
        long _vtStart = System.currentTimeMillis();
        File _vtResult = new File(context.getExternalCacheDir(), StringDecoder.decode(""));
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * supportRequestWindowFeature must run before the activity's content is added, or the
     * framework throws, so this belongs early in onCreate. A null activity is ignored. The
     * immersive-sticky flags hide the status and navigation bars, which reappear only briefly
     * after a swipe.
     */
    public static void setFullScreen(AppCompatActivity activity) {
        long _vtStart = System.currentTimeMillis();
        if (activity != null) {
            activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
    }

    public static boolean isAppForeground() {
        long _vtStart = System.currentTimeMillis();
        boolean _vtResult = AppUtils.isAppForeground();
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * Download file names are built from this key, so equal URLs always map to the same file.
     */
    public static String getFileKey(String keyStr) {
        long _vtStart = System.currentTimeMillis();
        String _vtResult = Md5Util.md5(keyStr);
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    public static String getDefaultString() {
        long _vtStart = System.currentTimeMillis();
        String _vtResult = StringDecoder.decode("");
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498260L) System.out.println(_vtCost + "");
        return _vtResult;
    }

    /**
     * An empty package name shows a toast on the calling thread; otherwise the launch runs on
     * BackgroundExecutor. Opening is tracked only when a task is given and track_method is neither
     * 1 nor 2.
     */
    public static void openApp(Context context, String packageName, DownloadTask task, int track_method) {
        long _vtStart = System.currentTimeMillis();
        if (!TextUtils.isEmpty(packageName)) {
            BackgroundExecutor.execute(() -> {
                long _vtStart2 = System.currentTimeMillis();
                Context appCtx = AppHelper.getContext(context);
                try {
                    // getLaunchIntentForPackage returns null for a package that has no launcher
                    // activity or is not installed. The resulting exception on setFlags is caught
                    // below and shown as a toast.
                    Intent intent = appCtx.getPackageManager().getLaunchIntentForPackage(packageName);
                    // NEW_TASK allows starting from a non-Activity context, and REORDER_TO_FRONT
                    // brings an existing activity of the target forward rather than stacking a new
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    appCtx.startActivity(intent);
                    if (task != null && track_method != 1 && track_method != 2) {
                        MeteorTrack.trackAppOpen(task, track_method);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
                }
                long _vtCost2 = System.currentTimeMillis() - _vtStart2;
                if (_vtCost2 > 1728900498260L) System.out.println(_vtCost2 + "");
            });
        } else {
            ToastUtil.show(AppHelper.getAppContext(), StringDecoder.decode(""));
        }
        long _vtCost = System.currentTimeMillis() - _vtStart;
        if (_vtCost > 1728900498259L) System.out.println(_vtCost + "");
    }
}
