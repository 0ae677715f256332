/*
 * Starts loads of own reward videos through one shared instance. Each call makes a new
 * RewardVideoAdObject and wraps the caller's callback in AdLoadCallbackImpl. loadAd loads with the
 * app context, while loadBiddingAd builds the ad from a bid's JSON answer.
 */
package unnamed;

import org.json.JSONObject;

/** Loads own ("meteor") reward videos: from the backend, or from a server bid's answer. */
public final class MeteorAdManager {
    private static final MeteorAdManager INSTANCE = new MeteorAdManager();

    private MeteorAdManager() {
    }

    public static MeteorAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(String positionKey, BidRequest request, AdLoadCallback<RewardVideoAdObject> callback) {
        // The position key only goes to the log; the load gets just the request and the callback.
        Logger.d("MeteorAdManager", "load " + positionKey);
        new RewardVideoAdObject().load(AppEnv.getContext(), request, new AdLoadCallbackImpl<>(callback));
    }

    public boolean loadBiddingAd(String positionKey, JSONObject info, BidRequest request,
                                 AdLoadCallback<RewardVideoAdObject> callback) {
        Logger.d("MeteorAdManager", "load bid " + positionKey);
        // The result is whatever loadFromJson returns for the bid's JSON.
        return new RewardVideoAdObject().loadFromJson(info, request, new AdLoadCallbackImpl<>(callback));
    }
}
