package unnamed

/** The logged-in account: its token and the WeChat user it came from, kept in the app's store. */
object LoginStore {
    const val KEY_TOKEN = "login_token"
    const val KEY_UID = "login_uid"
    const val KEY_NAME = "login_name"

    fun saveLoginInfo(token: String, uid: String?, name: String?) {
        Prefs.putString(KEY_TOKEN, token)
        Prefs.putString(KEY_UID, uid ?: "")
        Prefs.putString(KEY_NAME, name ?: "")
    }
}
