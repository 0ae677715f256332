/* Stand-in for the XY SDK's bound WeChat user (not served): the login result it was bound from. */
package com.xiang.yun.common.base.beans.wx;

public class WxUserLoginResult {
    private final WxLoginResult loginResult;

    public WxUserLoginResult(WxLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    @Override
    public String toString() {
        return "WxUserLoginResult{code=" + loginResult.getResultCode() + "}";
    }
}
