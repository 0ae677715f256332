package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;

/** Hears a WeChat login: the SDK's answer, the login result and the bound user. */
public interface WxLoginCallback {
    void onResp(BaseResp baseResp);

    void onUserLoginResult(WxUserLoginResult userLoginResult);

    void onLoginResult(WxLoginResult wxLoginResult);
}
