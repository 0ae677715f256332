/* Stand-in for the XY SDK's user service implementation (not served): the bind answers on the main looper with the bound user. */
package com.xiang.yun.common.base.services;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public class UserService implements IUserService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult result, Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener) {
        MAIN.post(() -> listener.onResponse(new WxUserLoginResult(result)));
    }
}
