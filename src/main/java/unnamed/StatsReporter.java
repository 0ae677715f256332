package unnamed;


import org.json.JSONObject;

/** Sends the ad core's statistics to the backend; nothing waits for the answer. */
public final class StatsReporter {
    public static final String PATH = "/api/ad/stat";

    private StatsReporter() {
    }

    /** One re-bid stage: where it stopped (or went through), its timings and the stages passed. */
    public static void report(JSONObject statistics, JSONObject response, int stage, String info,
                              long requestCost, long responseCost, long totalCost, String stages) {
        JSONObject body = new JSONObject();
        try {
            body.put("statistics", statistics);
            body.put("response", response);
            body.put("stage", stage);
            body.put("info", info);
            body.put("requestCost", requestCost);
            body.put("responseCost", responseCost);
            body.put("totalCost", totalCost);
            body.put("stages", stages);
        } catch (Exception ignored) {
        }
        post(body);
    }

    public static void post(JSONObject body) {
        AdRequestClient.request(PATH, body, response -> {
        }, error -> Logger.w("StatsReporter", String.valueOf(error.getMessage())));
    }
}
