/*
 * Tests how the callback that WxLoginDispatcher hands out deals with a login result. An
 * IUserService is registered in ServiceLocator that only keeps the answer and error listeners of
 * the bind it is asked for. A null or failed result goes straight to the listener. A successful
 * result is bound first and handed on only when the bind answers. A bind error hands on the
 * server's code and message.
 */
package unnamed

import com.android.volley.Response
import com.xiang.yun.common.base.beans.wx.WxLoginResult
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult
import com.xiang.yun.common.base.net.StarbabaServerError
import com.xiang.yun.common.base.services.IUserService
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxLoginDispatcherTest {
    /**
     * Every result the shared listener hears, in order.
     */
    private val heard = mutableListOf<WxLoginResult>()
    private val listener = object : WxLoginCallback {
        override fun onResp(baseResp: BaseResp?) {}
        override fun onUserLoginResult(userLoginResult: WxUserLoginResult?) {}
        override fun onLoginResult(wxLoginResult: WxLoginResult) { heard += wxLoginResult }
    }
    /** The bind asked of the user service: its answer and error listeners. */
    private var pending: Pair<Response.Listener<WxUserLoginResult>, Response.ErrorListener>? = null

    private fun dispatcher(flag: Int): WxLoginCallback {
        // A fresh user service is registered before each dispatcher is built, so pending is set
        // only by that dispatcher's bind.
        ServiceLocator.register(IUserService::class.java, IUserService { _, ok, err -> pending = ok to err })
        // The listener is put in both lists, so the callback for either flag reaches it.
        return WxLoginDispatcher(mutableListOf<WxLoginCallback>(listener), mutableListOf<WxLoginCallback>(listener), null).getCallback(flag)
    }

    @Test
    fun failedResultGoesStraightToTheListeners() {
        val callback = dispatcher(1)
        // A null result reaches the listener as a result with code -1.
        callback.onLoginResult(null)
        assertEquals(-1, heard.single().resultCode)

        val failed = WxLoginResult().apply { resultCode = 5 }
        // A result with code 5 is passed on as the same object, and no bind is asked for.
        dispatcher(2).onLoginResult(failed)
        assertSame(failed, heard.last())
        assertEquals(null, pending)
    }

    @Test
    fun successIsBoundFirstThenHandedOn() {
        val result = WxLoginResult()
        dispatcher(2).onLoginResult(result)
        // Nothing is heard until the bind answers.
        assertTrue(heard.isEmpty())
        // The bind's answer hands on the original result object.
        pending!!.first.onResponse(WxUserLoginResult(result))
        assertSame(result, heard.single())
    }

    @Test
    fun bindErrorHandsTheServersCodeOn() {
        dispatcher(1).onLoginResult(WxLoginResult())
        pending!!.second.onErrorResponse(StarbabaServerError(7, "bound elsewhere"))
        // The server's code 7 and message are set on the result the listener hears.
        assertEquals(7, heard.single().resultCode)
        assertEquals("bound elsewhere", heard.single().errMsg)
    }
}
