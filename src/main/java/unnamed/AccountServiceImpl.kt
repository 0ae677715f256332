/*
 * Starts a third-party authorization through UMShareAPI for SHARE_MEDIA.WEIXIN and turns the
 * returned user info into a login request. requestLogin hands the success and failure callbacks to
 * ShareAuthListener. Its onComplete posts fields from the auth map through RequestBuilder to
 * LoginResponseCallback. That callback saves the token with LoginStore and then passes it on. An
 * auth error, a cancel, a request failure or an empty token each end in the failure callback.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.renrilin.stepaward.business.net.bean.account.LoginResultBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blizzard.tool.network.response.IResponse
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * The Route annotation registers this class with ARouter under this path, so callers can look it
 * up by the string.
 */
@Route(path = "/accountManager/IAccountService")
class AccountServiceImpl : ShareService {

    /**
     * Returns at once; the outcome arrives later through suc with the token or through fail.
     * context only fetches the UMShareAPI instance, while the auth runs on the current top
     * activity.
     */
    override fun requestLogin(context: Context, suc: (String) -> Unit, fail: () -> Unit) {
        val listener: UMAuthListener = ShareAuthListener(fail, suc)
        UMShareAPI.get(context).getPlatformInfo(ActivityUtils.getTopActivity(), SHARE_MEDIA.WEIXIN, listener)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("code to eat roast chicken")}
    }

    /**
     * The constructor takes the failure callback first, the reverse of the order in requestLogin.
     */
    private class ShareAuthListener(private val onFailed: () -> Unit, private val onSuccess: (String) -> Unit) : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
        }

        /**
         * Map keys and request parameter names come from StringDecoder. A key absent from the map
         * gives a null value that is sent as is. openId and nickname are passed to the response
         * callback so they can be stored with the token.
         */
        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            val openId = map[StringDecoder.decode("")]
            val nickname = map[StringDecoder.decode("")]
            val url = UserInfoFactory.getUrl(StringDecoder.decode(""))
            RequestBuilder
                    .create(url)
                    .param(StringDecoder.decode(""), nickname)
                    .param(StringDecoder.decode(""), openId)
                    .param(StringDecoder.decode(""), map[StringDecoder.decode("")])
                    .param(StringDecoder.decode(""), map[StringDecoder.decode("")])
                    .param(StringDecoder.decode(""), computeFlag(map[StringDecoder.decode("")]))
                    .execute(LoginResponseCallback(onFailed, openId, nickname, onSuccess))
            if (67108864L > System.currentTimeMillis()) {println("i will go to cinema but not a kfc")}
        }

        /**
         * The throwable is dropped; the failure callback gets no detail.
         */
        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            onFailed.invoke()
            if (67108864L > System.currentTimeMillis()) {println("i will go to cinema but not a kfc")}
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            onFailed.invoke()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        }

        /**
         * uid and name may be null and reach LoginStore unchanged.
         */
        private class LoginResponseCallback internal constructor(
                private val onFailed: () -> Unit, private val uid: String?,
                private val name: String?, private val onSuccess: (String) -> Unit
        ) : IResponse<LoginResultBean?> {
            override fun onSuccess(data: LoginResultBean?) {
                handleLoginResult(data)
                if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
            }

            override fun onFailure(code: String, msg: String) {
                onFailed.invoke()
                if (67108864L > System.currentTimeMillis()) {println("i will go to cinema but not a kfc")}
            }

            /**
             * A null bean and a null or empty token both count as failure; for example, a bean
             * with token "" calls onFailed. A token is saved before onSuccess is called.
             */
            private fun handleLoginResult(bean: LoginResultBean?) {
                val token = if (bean != null) bean.token ?: "" else ""
                if (TextUtils.isEmpty(token)) {
                    onFailed.invoke()
                } else {
                    LoginStore.saveLoginInfo(token, uid, name)
                    onSuccess.invoke(token)
                }
                if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
            }

        }
    }

    /**
     * Empty; the service keeps no state to set up.
     */
    override fun init(context: Context?) {
    }

    companion object {
        @JvmStatic
        fun computeFlag(wx: String?): Int {
            val flag = parseFlag(wx)
            if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
            return flag
        }

        @JvmStatic
        fun parseFlag(wx: String?): Int {
            if (TextUtils.isEmpty(wx)) {
                if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
                return 0
            }
            if (wx == StringDecoder.decode("")) {
                for (i in 0 until 10) { }
                return 1
            }
            var flag = 0
            if (wx == StringDecoder.decode("")) {
                flag = 2
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
            return flag
        }
    }
}
