package unnamed

import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A backend on this machine: answers each path with its JSON (404 otherwise) and keeps what it was asked. */
class LocalBackend(private val answers: Map<String, String>) : AutoCloseable {
    val requests = CopyOnWriteArrayList<Pair<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path to exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = answers[path]?.toByteArray()
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    init {
        Prefs.putString(ServerConfig.KEY_SERVER_URL, "http://127.0.0.1:${server.address.port}")
    }

    override fun close() = server.stop(0)
}

/** Runs the main looper until [done] holds (answers from the background come through it). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun position(id: String, type: Int) = PositionConfigBean().apply {
    adPosId = id
    adPositionType = type
}

/** A loader of [source] for position [positionId] whose slot is worth [ecpm]; it keeps the win price it is given. */
class TestLoader(positionId: String, ecpm: Double, source: String = StringDecoder.decode(""), adType: Int = 2) :
    AdLoader(RuntimeEnvironment.getApplication(), AdProvider(source),
        PositionConfigBean.PositionConfigItem().apply { thirdEcpm = ecpm; this.adType = adType },
        null, null, positionId) {
    var wonAt = -1.0

    override fun setWinPrice(winPrice: Double) {
        wonAt = winPrice
    }
}

/** The reports the backend receives at /report. */
class ReportLog(backend: BackendServer) {
    private val bodies = mutableListOf<JsonObject>()

    init {
        backend.on("/report") { body -> synchronized(bodies) { bodies += body }; true }
    }

    /** Waits for the one report and gives its properties. */
    fun single(): JsonObject {
        awaitMain { synchronized(bodies) { bodies.isNotEmpty() } }
        return JsonParser.parseString(synchronized(bodies) { bodies.single() }["properties"].asString).asJsonObject
    }
}
