package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.IOException
import java.net.URL

/**
 * Loads a picture from a URL into an ImageView off the main thread: `ImageLoader.with(ctx).load(url).into(view)`.
 * A picture that can't be loaded leaves the view as it was; of several loads into one view the last one wins.
 * Pictures come from the backend's host (the [ServerConfig] setting, this machine), under the URL's path.
 */
class ImageLoader private constructor() {
    private var url: String? = null

    fun load(url: String): ImageLoader {
        this.url = url
        return this
    }

    fun into(view: ImageView) {
        val url = url ?: return
        view.tag = url
        BackgroundExecutor.execute {
            val bitmap = try {
                localUrl(url).openConnection().run {
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    getInputStream().use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: IOException) {
                null
            }
            if (bitmap != null) UiExecutor.post { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }

    private fun localUrl(url: String): URL {
        val server = URL(ServerConfig.getInstance().serverUrl)
        return URL(server.protocol, server.host, server.port, URL(url).file)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader()
    }
}
