package unnamed;

/** The backend's address: a setting in the app's store, by default this machine. */
public final class ServerConfig {
    public static final String KEY_SERVER_URL = "server_url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";
    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return Prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
    }

    /** The time a request is stamped with: the device's clock, read at once without a request. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
