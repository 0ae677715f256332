package unnamed;

/** The state of the app an ad offers (Settings.state, DownloadTask.setState), and the tracking event's names. */
public final class TaskState {
    public static final int DOWNLOADING = 1;
    public static final int INSTALLED = 2;
    /** Installed, in an older version than the ad offers. */
    public static final int UPGRADE = 3;

    public static final String TRACK_CATEGORY = "ad_app";
    public static final String TRACK_ACTION = "state";
    public static final String TRACK_LABEL = "package";

    private TaskState() {
    }
}
