package unnamed

/** The signed-in account: its id (account_id) and whether it is restricted (account_restricted). */
object AccountState {
    @JvmStatic
    fun getAccountId(): String = IntPrefs.getString("account_id", "")

    @JvmStatic
    fun isRestricted(): Boolean = IntPrefs.getBoolean("account_restricted", false)
}
