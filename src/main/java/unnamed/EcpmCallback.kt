/*
 * Handles the timestamp response for an ecpm upload. On success, it stamps the EncryptBean with
 * the timestamp and the bean's ecpm, serialises it to JSON, encrypts that into the bean's signE
 * and reports the bean as an event. On failure, it reports the bean with code 1.
 * ModuleAppService.callUploadEcpm builds each instance and shares its signE field with it, so
 * consecutive uploads can be compared.
 */
package unnamed

import android.text.TextUtils
import com.renrilin.stepaward.business.scene.model.EcpmCallbackBean
import com.renrilin.stepaward.business.scene.model.EncryptBean
import com.blizzard.tool.network.response.IResponse
import com.google.gson.GsonBuilder

class EcpmCallback(
    private val bean: EcpmCallbackBean,
    private val encryptBean: EncryptBean,
    private val service: ModuleAppService
) : IResponse<Any?> {

    fun processTimestamp(timestamp: Long) {
        try {
            // 设置时间戳和ecpm
            encryptBean.setTimestamp(timestamp)
            encryptBean.setEcpm(bean.getEcpm())

            //要加密的内容转为json
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean)
            // Both identifiers must be non-empty before encryption can run.
            val app_id = StringDecoder.decode("")
            val ad_id = StringDecoder.decode("")
            if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(ad_id)) {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""))
                // Returning here skips the duplicate check, the event report and the signE update,
                // so no event is sent for this upload.
                return
            }
            bean.setSignE(EncryptManager.getInstance().encrypt(json, StringDecoder.decode(""), app_id, ad_id))
            bean.setCode(0)
        } catch (e: Exception) {
            // After an exception, code is not set to 0, but the duplicate check and the report
            // below still run.
            e.printStackTrace()
        }
        // 与上次的签名相同时标记异常
        if (bean.signE == service.signE) {
            Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""))
            bean.setCode(4)
        }

        AppEnv.reportEvent(StringDecoder.decode(""),
            GsonBuilder().disableHtmlEscaping().create().toJson(bean))

        // Stored after reporting, so that the next upload compares against this one.
        service.signE = bean.getSignE()
    }

    override fun onSuccess(result: Any?) {
        // The response is expected to be numeric; it is used as the timestamp.
        processTimestamp((result as Number).toLong())
    }

    override fun onFailure(errCode: String, errMsg: String) {
        bean.setCode(1)
        bean.setError_message(StringDecoder.decode(""))
        AppEnv.reportEvent(StringDecoder.decode(""),
            GsonBuilder().disableHtmlEscaping().create().toJson(bean))
    }

}
