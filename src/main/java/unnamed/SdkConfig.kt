package unnamed

/** The campaign's launch state: its source (the launch type [LaunchStore] saved) and its status; the push SDKs' params. */
object SdkConfig {
    private var source = ""
    private var status = ""

    @JvmStatic
    fun getSource(): String = source

    @JvmStatic
    fun getStatus(): String = status

    /** Reads the source again from the last launch. */
    @JvmStatic
    fun refresh() {
        source = Prefs.getString(LaunchStore.KEY_LAUNCH_TYPE)
    }

    @JvmStatic
    fun update(status: String) {
        this.status = status
    }

    private val pushParams = PushParams()

    @JvmStatic
    fun getInstance() = this

    fun getPushParams(): PushParams = pushParams

    /** The vendor push SDKs' app ids and keys. The app names none: all stay empty. */
    class PushParams {
        val miAppId = ""
        val miAppKey = ""
        val meizuAppId = ""
        val meizuAppKey = ""
        val oppoAppKey = ""
        val oppoAppSecret = ""
    }
}
