package unnamed;

import org.json.JSONObject;

/** Sends the offered app's state changes (downloading, installed) to the statistics. */
public final class TrackDispatcher {
    private TrackDispatcher() {
    }

    public static void track(int state, String category, String action, String label, String packageName,
                             DownloadTask task, long time, int trackMethod) {
        JSONObject body = new JSONObject();
        try {
            body.put("category", category);
            body.put("action", action);
            body.put(label, packageName);
            body.put("state", state);
            body.put("adId", task != null ? task.getAdId() : null);
            body.put("time", time);
            body.put("method", trackMethod);
        } catch (Exception ignored) {
        }
        StatsReporter.post(body);
    }

    /** A state the user has not seen through yet (the app went to the background, the upgrade is to come). */
    public static void trackPending(int state, String packageName, DownloadTask task, int trackMethod) {
        track(state, TaskState.TRACK_CATEGORY, "pending", TaskState.TRACK_LABEL, packageName, task, 0, trackMethod);
    }
}
