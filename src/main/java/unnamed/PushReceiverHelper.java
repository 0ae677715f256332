/*
 * Handles an incoming push message string. It parses the string as JSON, stores any custom
 * content, records a tracking value and can launch the configured launch activity. It then passes
 * the raw message to up to two handlers found by reflection when the class loads, and to a
 * fallback handler when neither reports success. The reflected methods are static, take a Context
 * and a String, and return boolean. The other helpers copy strings onto an Intent as extras, and
 * each method measures its own elapsed time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class PushReceiverHelper {


    /**
     * Stays null if the lookup in the static block fails, and handleMessage then skips it.
     */
    public static Method primaryMethod = null;

    public static Method secondaryMethod = null;

    static {
// 初始化主要方法
        try {
            String clazz = StringDecoder.decode("");
            String method = StringDecoder.decode("");
            // getMethod finds only public methods whose parameters are exactly (Context, String),
            // so a missing class or method leaves primaryMethod null.
            primaryMethod = Class.forName(clazz).getMethod(method, Context.class, String.class);
        } catch (Exception e) {
// 忽略异常
        }
// 初始化备用方法
        try {
            String clazz = StringDecoder.decode("");
            String method = StringDecoder.decode("");
            secondaryMethod = Class.forName(clazz).getMethod(method, Context.class, String.class);
        } catch (Exception e) {
// 忽略异常
        }
    }

    /**
     * Parsing and the activity launch run in their own try block, so a malformed message still
     * reaches the reflected and fallback handlers.
     */
    public static void handleMessage(Context context, String message) {
        long cur = System.currentTimeMillis();
        boolean result = false;

        try {
// 解析消息，按需启动界面
            JSONObject obj = new JSONObject(message);
            JSONObject pushInfo = obj.optJSONObject(StringDecoder.decode(""));
            if (pushInfo != null) {
                String customContent = pushInfo.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(customContent)) {
                    // Empty or missing custom content leaves the stored value untouched.
                    AppEnv.setCustomContent(customContent);
                }
                StatHelper.track(pushInfo.optString(StringDecoder.decode("")));
                // A missing flag counts as false, so no activity starts unless the message sets
                // it.
                boolean isTitleOuter = pushInfo.optBoolean(StringDecoder.decode(""), false);
                if (isTitleOuter && null != AppEnv.getConfig() && null != AppEnv.getConfig().getLaunchActivity()) {
                    Intent intent = new Intent(context, AppEnv.getConfig().getLaunchActivity());
                    // NEW_TASK is needed because the context passed in may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
// 忽略异常
        }

        try {
            if (null != primaryMethod) {
                // A null target means a static call. A null or non-boolean return throws here and
                // is swallowed, leaving result false.
                result = (boolean) primaryMethod.invoke(null, context, message);
            }
        } catch (Exception e) {
// 忽略异常
        }

        // The secondary handler runs only when the primary one is absent, threw, or returned
        // false.
        if (!result) {
            try {
                if (null != secondaryMethod) {
                    result = (boolean) secondaryMethod.invoke(null, context, message);
                }
            } catch (Exception e) {
// 忽略异常
            }
        }

        // The fallback runs whenever neither reflected handler returned true.
        if (!result) {
            FallbackPushHandler.handle(context, message);
        }

        long tt = System.currentTimeMillis() - cur;
        // Elapsed time is printed only when it exceeds this fixed threshold.
        if (tt > 1728900498117L) {
            System.out.println(tt + "");
        }
    }

    public static void putJsonExtra(Intent intent, JSONObject jo) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null intent or JSON object skips the extra but still goes through the timing check.
        if (intent != null && jo != null) {
            intent.putExtra(StringDecoder.decode(""), jo.optString(StringDecoder.decode("")));
        }
        long lastTime = System.currentTimeMillis() - currentTimeMillis;
        if (lastTime > 1728900498117L) {
            System.out.println(lastTime + "");
        }
    }

    public static void putStringExtras(Intent intent, String title, String content) {
        long currentTimeMillis = System.currentTimeMillis();

        // A null intent or empty title adds nothing, so content is never added on its own.
        if (intent == null || TextUtils.isEmpty(title)) {
            long lastTime = System.currentTimeMillis() - currentTimeMillis;
            if (lastTime > 1728900498117L) {
                System.out.println(lastTime + "");
            }
            return;
        }

        intent.putExtra(StringDecoder.decode(""), title);

        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(StringDecoder.decode(""), content);
        }

        long lastTime = System.currentTimeMillis() - currentTimeMillis;
        if (lastTime > 1728900498117L) {
            System.out.println(lastTime + "");
        }
    }
}
