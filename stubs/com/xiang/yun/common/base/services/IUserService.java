/* Stand-in for the XY SDK's user service (not served): binds a WeChat login to the account. */
package com.xiang.yun.common.base.services;

import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

public interface IUserService {
    void bindWeChatInfoToAccount(WxLoginResult result, Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener);
}
