/*
 * Wraps one SharedPreferences file, named by the id passed to get, behind MMKV-style decode and
 * encode calls. Each get builds a new wrapper over that file, and a missing key reads as 0 or
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A named key-value store (MMKV's calls) over one SharedPreferences file. */
public final class MmkvProvider {
    private final SharedPreferences prefs;

    private MmkvProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MmkvProvider get(String id) {
        return new MmkvProvider(AppEnv.getContext().getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public long decodeLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void encode(String key, long value) {
        // apply writes to disk in the background, but a decode right after it already sees the new
        // value.
        prefs.edit().putLong(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
