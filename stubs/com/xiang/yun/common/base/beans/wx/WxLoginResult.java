/* Stand-in for the XY SDK's WeChat login result (not served): a code (0 = success), a message, whether the account was bound before. */
package com.xiang.yun.common.base.beans.wx;

public class WxLoginResult {
    private int resultCode;
    private String errMsg;
    private boolean hasBindBefore;

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isHasBindBefore() {
        return hasBindBefore;
    }
}
