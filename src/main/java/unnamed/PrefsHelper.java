/*
 * Starts a StringBuilder with a base text, and stores a string in SharedPreferences using apply,
 * which writes to disk asynchronously.
 */
package unnamed;

import android.content.SharedPreferences;

public class PrefsHelper {

    public static StringBuilder newBuilder(String base) {
        return new StringBuilder().append(base);
    }

    public static void saveString(SharedPreferences pref, String key, String accessToken) {
        pref.edit().putString(key, accessToken).apply();
    }

}
