/*
 * Reads and writes typed values in the app_prefs SharedPreferences file, looked up from the app
 * context on every call. A missing key returns the given default, or false, 0, 0L or an empty
 * string, and each put commits its own apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store: one [SharedPreferences] file. */
object Prefs {
    private const val FILE = "app_prefs"

    private val prefs: SharedPreferences
        get() = AppEnv.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * The ?: turns a null from getString into default, so callers always get a non-null String.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    operator fun get(key: String, default: Int): Int = getInt(key, default)

    operator fun set(key: String, value: Int) = putInt(key, value)

    /** The value stored under [key] as it is stored (any type), or null. */
    @JvmStatic
    fun getRaw(key: String): Any? = prefs.all[key]
}
