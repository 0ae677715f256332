package unnamed

/** The signed-in account: its id (the user id the login saves) and whether it is restricted (account_restricted). */
object AccountState {
    @JvmStatic
    fun getAccountId(): String = Prefs.getString(LoginStore.KEY_UID, "")

    @JvmStatic
    fun isRestricted(): Boolean = Prefs.getBoolean("account_restricted", false)
}
