package unnamed;

/** The app's log under the name its callers use: see {@link Logger}. */
public final class Logger3 extends Logger {
    private Logger3() {
    }

    /** Saves the value under the key in the app's store. */
    public static void saveValue(String key, String value) {
        IntPrefs.putString(key, value);
    }
}
