package unnamed

/** Requests the project config from the server (ServerConfig's address); calls back when it answers. */
object ConfigRequester {
    const val PATH = "/api/project/config"

    @JvmStatic
    fun request(onDone: () -> Unit) {
        AdRequestClient.request(PATH, null, { onDone() }, { error ->
            Logger.w("ConfigRequester", error.message)
        })
    }
}
