/*
 * Stand-in for Umeng share's API (not served; the WeChat sign-in it wraps can't be had here).
 * getPlatformInfo answers on the main looper: started, then the platform user made from what it
 * is given (the app and the platform: uid/openid, name), or an error when there is no activity.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        MAIN.post(() -> {
            listener.onStart(platform);
            if (activity == null) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("no activity"));
                return;
            }
            String uid = UUID.nameUUIDFromBytes((activity.getPackageName() + "/" + platform)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            Map<String, String> user = new HashMap<>();
            user.put("uid", uid);
            user.put("openid", uid);
            user.put("name", platform.name().toLowerCase() + "_" + uid.substring(0, 8));
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, user);
        });
    }
}
