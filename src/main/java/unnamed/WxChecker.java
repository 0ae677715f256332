/*
 * Builds a WeChat API object with a null app id on each call and asks the SDK whether WeChat is
 * installed.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Whether WeChat is there to open. */
public final class WxChecker {
    private WxChecker() {
    }

    public static boolean isAvailable(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
