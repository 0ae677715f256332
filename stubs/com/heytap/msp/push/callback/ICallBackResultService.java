/* Stand-in for the OPPO/Heytap push SDK's result callback (not served). */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int errorCode, String message);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
