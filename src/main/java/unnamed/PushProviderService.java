/*
 * Chooses and starts one push channel for the app. initPush reads a stored push type and turns
 * type 1 into 4 when HeytapPushManager reports support. It then asks PushTypeChecker whether that
 * type may be used, and the JSON answer, or any parse or request failure, leads to handlePushType
 * with either the resolved type or 1. handlePushType sends each known type to its own register
 * method, and registerVivoPush and registerOppoPush pass the id they get to PushTokenUploader
 * under their type code. Every other type ends in initGetuiPush, which reads the appContext field,
 * so init must run before any path that reaches it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blizzard.tool.network.response.IResponse;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProviderService implements PushProvider {


    /**
     * Set only by init and read by initGetuiPush, so it stays null until init has run.
     */
    public Context appContext;
    /**
     * Copied from initPush's needForceRegister. For type 6 with notifications enabled, it picks
     * registerVivoPush over the fallback.
     */
    public boolean forceRegister = false;
    /**
     * Holds the last type given to handlePushType, and is overwritten with 1 where the type 6
     * branch falls back to initGetuiPush; the default branch keeps the incoming value, so type 2
     * stays 2.
     */
    public int pushStatus;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void initPush(final Context context, boolean needForceRegister) {
        Context mContext = context.getApplicationContext();
        forceRegister = needForceRegister;
        int pushType = PushTypeUtils.getPushType();
        Logger.log(StringDecoder.decode(""),
                StringDecoder.decode("") + pushType);
        // Runs before resolvePushType calls isSupportPush and before any later register call on
        // the same manager.
        HeytapPushManager.init(context, AppEnv.isDebug());

        int finalPushType = resolvePushType(mContext, pushType);

        // The check answers through a callback, and each of its paths ends in a handlePushType
        // call.
        PushTypeChecker.getInstance(mContext).checkPushType(finalPushType, new IResponse<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // True keeps the resolved type. False falls back to type 1, as does a missing
                    // key or bad JSON, since getBoolean and the constructor throw JSONException,
                    // which the catch below handles.
                    boolean needUpdate = jsonObject.getBoolean(StringDecoder.decode(""));
                    if (needUpdate) {
                        handlePushType(context, finalPushType);
                    } else {
                        int oldPushType = 1;
                        handlePushType(context, oldPushType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //解析错误直接走个推
                    int oldPushType = 1;
                    handlePushType(context, oldPushType);
                }
            }

            @Override
            public void onFailure(String s, String s2) {
                Logger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + s2);
                //请求失败直接走个推
                int oldPushType = 1;
                // Passes the application context, while onSuccess passes the caller's context
                // through.
                handlePushType(mContext, oldPushType);
            }
        });
    }

    /**
     * Only type 1 can change: for example 1 becomes 4 when isSupportPush(context) is true, while
     * 3, 5 or 6 pass through unchanged.
     */
    public final int resolvePushType(Context context, int pushType) {
        if (1 == pushType) {
            if (HeytapPushManager.isSupportPush(context)) {
                pushType = 4;
            }
        }
        return pushType;
    }

    public void handlePushType(Context context, int pushType) {
        Logger.log(StringDecoder.decode(""),
                StringDecoder.decode("") + pushType);
        // Recorded before dispatch, so it holds the requested type unless a branch below overrides
        // it.
        pushStatus = pushType;
        switch (pushType) {
            case 3:
                //小米
                if (isMainProcess(context)) {
                    // Registration happens only in the process whose name equals the package name;
                    // in any other process this case does nothing and pushStatus stays 3.
                    registerMiPush(context);
                }
                break;
            case 4:
                //oppo
                registerOppoPush(context);
                break;
            case 5:
                //魅族
                registerMeizuPush(context);
                break;
            case 6:
                //vivo
                NotificationManager manager =
                        (NotificationManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                // Below Android N there is no areNotificationsEnabled check, so those devices
                // always fall back to initGetuiPush.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // With notifications on, forceRegister decides the path; with them off,
                    // registerVivoPush runs whatever forceRegister is.
                    if (manager.areNotificationsEnabled()) { //已开启通知权限

                        if (forceRegister) {
                            Logger.log(StringDecoder.decode(""),
                                    StringDecoder.decode("") + forceRegister + StringDecoder.decode(""));
                            registerVivoPush(context);
                        } else {
                            Logger.log(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            initGetuiPush();
                            // Replaces the 6 stored above, so pushStatus matches the channel
                            // actually started.
                            pushStatus = 1;
                        }
                    } else {
                        //未开启通知权限
                        Logger.log(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        registerVivoPush(context);
                    }
                } else { //低版本（没有通知开关）
                    initGetuiPush();
                    pushStatus = 1;
                }
                break;
            default:
                //默认走个推
                initGetuiPush();
                break;
        }
    }


    /**
     * A VivoPushException from initialize is only printed, and turnOnPush still runs afterwards.
     */
    public void registerVivoPush(final Context context) {
        try {
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context).turnOnPush(state -> {
            // State 0 is treated as success; only then is the registration id read and, if
            // non-empty, uploaded under type 6.
            if (state == 0) {
                String regId = PushClient.getInstance(context).getRegId();
                Logger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + regId);
                if (!TextUtils.isEmpty(regId)) {
                    PushTokenUploader.getInstance(context).uploadToken(6, regId);
                }
            } else {
                Logger.log(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        });
    }

    public final boolean isMainProcess(Context context) {
        // Android gives the default process the package name as its process name, so any secondary
        // process returns false.
        if (context.getPackageName().equals(ProcessUtils.getCurrentProcessName(context))) {
            return true;
        } else {
            return false;
        }
    }

    public void registerMiPush(Context context) {
        // Re-reads the stored type instead of trusting the caller, so for any stored type other
        // than 3 it only logs and returns without registering.
        int pushType = PushTypeUtils.getPushType();
        if (pushType != 3) {
            Logger.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        Logger.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
        MiPushClient.registerPush(context, SdkConfig.getInstance().getPushParams().getMiAppId(),
                SdkConfig.getInstance().getPushParams().getMiAppKey());

        // Installed after registerPush, this routes the SDK's log messages into Logger, and setTag
        // is ignored.
        com.xiaomi.mipush.sdk.Logger.setLogger(context, new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Logger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + content);
            }

            @Override
            public void log(String content) {
                Logger.log(StringDecoder.decode(""), content);
            }
        });
    }

    public void registerMeizuPush(Context context) {
        // No callback is passed, so this path uploads no token from this class.
        com.meizu.cloud.pushsdk.PushManager.register(context, SdkConfig.getInstance().getPushParams().getMeizuAppId(),
                SdkConfig.getInstance().getPushParams().getMeizuAppKey());
    }

    public void registerOppoPush(final Context context) {
        try {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            // Notification channels exist only from Android O; here the channel id and name are
            // both the package name, at default importance.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notifyChannel = new NotificationChannel(context.getPackageName(),
                        context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        StringDecoder.decode(""));
                notificationManager.createNotificationChannel(notifyChannel);
            }
            HeytapPushManager.register(context, SdkConfig.getInstance().getPushParams().getOppoAppKey(),
                    SdkConfig.getInstance().getPushParams().getOppoAppSecret(), new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + responseCode);
                    // Only response code 0 uploads the id, under type 4; other codes are only
                    // logged.
                    if (responseCode == 0) {
                        Logger.log(StringDecoder.decode(""),
                                StringDecoder.decode("") + registerID);
                        PushTokenUploader.getInstance(context).uploadToken(4,
                                registerID);
                    } else {
                        Logger.log(StringDecoder.decode(""),
                                StringDecoder.decode("") + responseCode + StringDecoder.decode("") + registerID);
                    }
                }

                @Override
                public void onUnRegister(int responseCode) {
                }

                @Override
                public void onSetPushTime(int responseCode, String pushTime) {
                }

                @Override
                public void onError(int errorCode, String message) {
                    Logger.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message);
                }

                @Override
                public void onGetPushStatus(final int code, int status) {
                }

                @Override
                public void onGetNotificationStatus(final int code, final int status) {
                }
            });
        } catch (Exception e) {
            // Any exception from channel creation or registration is printed and swallowed, so
            // handlePushType returns normally.
            e.printStackTrace();
        }

    }

    public void initGetuiPush() {
        // Shared fallback for type 1, unknown types and the type 6 paths that do not register
        // directly.
        com.igexin.sdk.PushManager.getInstance().initialize(appContext);
    }

}
