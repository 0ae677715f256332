package unnamed

/** Asks the server (ServerConfig's address) for the splash ad setting; answers whether it answered. */
object SplashAdLoader {
    const val PATH = "/api/ad/splash"

    @JvmStatic
    fun requestSplashAdId(callback: (Boolean) -> Unit) {
        AdRequestClient.request(PATH, null, { callback(true) }, { callback(false) })
    }
}
