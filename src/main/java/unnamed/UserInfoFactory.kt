package unnamed

/** Addresses of the backend's user service. */
object UserInfoFactory {
    fun getUrl(path: String): String = ServerConfig.getInstance().serverUrl + "/user/" + path
}
