/*
 * Requests serverUrl plus "/time" and hands the result or the failure's code and message straight
 * to the caller.
 */
package unnamed

import android.content.Context
import com.blizzard.tool.network.response.IResponse

/** Asks the backend for its time (milliseconds). */
class TimeFetcher(context: Context) {

    /**
     * The callback is IResponse<in Long>, so a listener for any supertype of Long fits. A null
     * data is passed on as is.
     */
    fun fetch(callback: IResponse<in Long>) {
        RequestBuilder.create(ServerConfig.getInstance().serverUrl + "/time").execute(object : IResponse<Long> {
            override fun onSuccess(data: Long?) = callback.onSuccess(data)

            override fun onFailure(code: String, msg: String) = callback.onFailure(code, msg)
        })
    }
}
