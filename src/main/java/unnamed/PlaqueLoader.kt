package unnamed

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig

/** Loads the plaque (interstitial) configs from the server (ServerConfig's address). */
object PlaqueLoader {
    const val PATH = "/api/plaque/config"

    /** Answers the list under the answer's "data", or a failure. */
    @JvmStatic
    fun loadPlaqueConfigs(callback: IResponse<in List<PlaqueConfig>>) {
        AdRequestClient.request(PATH, null, { response ->
            val data = response.optJSONArray("data")
            val list = try {
                data?.let { JSON.parseArray(it.toString(), PlaqueConfig::class.java) }
            } catch (e: Exception) {
                null
            }
            if (list == null) callback.onFailure("", "no plaque configs in the answer") else callback.onSuccess(list)
        }, { error -> callback.onFailure("", error.message ?: "") })
    }
}
