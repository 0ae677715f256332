package unnamed

/** The signed-in account: its id (the user id the login saves) and whether it is restricted (account_restricted). */
object AccountState {
    @JvmStatic
    fun getAccountId(): String = IntPrefs.getString(LoginStore.KEY_UID, "")

    @JvmStatic
    fun isRestricted(): Boolean = IntPrefs.getBoolean("account_restricted", false)
}
