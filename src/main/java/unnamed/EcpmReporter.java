/*
 * Reports the outcome of an ad's eCPM callback as an analytics event, carrying a status code.
 * report checks the inputs and looks up the ad, and fetchEcpm then fetches a timestamp
 * asynchronously. It encrypts the JSON of encryptBean with the app credentials into a signature
 * and reports ecpmBean. Each report call replaces both beans, while lastSign survives across calls
 * to detect a repeated signature. The codes set here are 0 for success, 1 for an error, 3 for
 * rejected input and 4 for a duplicate signature.
 */
package unnamed;

import android.text.TextUtils;

import com.renrilin.stepaward.business.scene.model.EcpmCallbackBean;
import com.renrilin.stepaward.business.scene.model.EncryptBean;
import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.network.response.IResponse;
import com.google.gson.GsonBuilder;
import com.elravo.yangwang.YangWangManager;
import com.elravo.yangwang.bean.YangWang;

public class EcpmReporter {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Signature from the last success callback that reached the event report, compared against the
     * next signature to flag a duplicate.
     */
    public String lastSign;

    public EcpmCallbackBean ecpmBean=null;
    public EncryptBean encryptBean=null;

    public void report(String adId, boolean success, String sessionId) {
        // fetchEcpm and reportFailure read these beans, so calling either of them before report
        // has run at least once throws a NullPointerException.
        ecpmBean = new EcpmCallbackBean();
        encryptBean = new EncryptBean();

        if (!success) {
            reportFailure();
            Logger.log(TAG, StringDecoder.decode(""));
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            reportFailure();
            Logger.log(TAG, StringDecoder.decode(""));
            return;
        }

        YangWang info = YangWangManager.INSTANCE.getYangWang(adId);
        if (info != null) {
            // When no record is found, only a log line is written and no event is reported at all.
            fetchEcpm(info.getAdId());
        } else {
            Logger.log(TAG, StringDecoder.decode("") + adId);
        }
    }

    public final void fetchEcpm(String adId) {
        Logger.log(TAG, StringDecoder.decode("") + adId);
        encryptBean.setAdId(adId);
        // The callback reads the bean fields when it fires, not when it is created, so a report
        // call made before then swaps in the beans it fills.
        new TimeFetcher(Utils.getApp()).fetch(new IResponse<Long>() {
            @Override
            public void onSuccess(Long data) {
                try {
                    encryptBean.setTimestamp(data);
                    encryptBean.setEcpm(ecpmBean.getEcpm());
                    String appId = PushSdkConfig.getInstance().getConfig().getAppId();
                    String appKey = PushSdkConfig.getInstance().getConfig().getAppKey();
                    // Missing credentials end the callback with no event reported and lastSign
                    // left unchanged.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    String json = new GsonBuilder().disableHtmlEscaping().create()
                            .toJson(encryptBean);
                    String encrypt = EncryptManager.getInstance().encrypt(json, StringDecoder.decode(""), appId, appKey);
                    ecpmBean.setSignE(encrypt);
                    ecpmBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while building or encrypting the payload is still reported, with
                    // code 1.
                    ecpmBean.setCode(1);
                }

                // The same signature as the previous report is flagged as a duplicate
                if (ecpmBean.getSignE() != null && ecpmBean.getSignE().equals(lastSign)) {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    ecpmBean.setCode(4);
                }

                AppEnv.reportEvent(StringDecoder.decode(""),
                        new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
                // Overwritten after every success callback that reports an event, even with null
                // when encryption failed.
                lastSign = ecpmBean.getSignE();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed timestamp fetch leaves lastSign untouched.
                ecpmBean.setCode(1);
                ecpmBean.setError_message(StringDecoder.decode(""));
                AppEnv.reportEvent(StringDecoder.decode(""),
                        new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
            }
        });
    }


    public final void reportFailure() {
        // Code 3 marks an unsuccessful callback or an empty session id.
        ecpmBean.setCode(3);
        ecpmBean.setError_message(StringDecoder.decode(""));
        AppEnv.reportEvent(StringDecoder.decode(""),
                new GsonBuilder().disableHtmlEscaping().create().toJson(ecpmBean));
    }
}
