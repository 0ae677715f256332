package unnamed;

import org.json.JSONObject;

/** Loads own ("meteor") reward videos: from the backend, or from a server bid's answer. */
public final class AdManager4 {
    private static final AdManager4 INSTANCE = new AdManager4();

    private AdManager4() {
    }

    public static AdManager4 getInstance() {
        return INSTANCE;
    }

    public void loadAd(String positionKey, BidRequest request, AdLoadCallback<RewardVideoAdObject> callback) {
        Logger.d("AdManager4", "load " + positionKey);
        new RewardVideoAdObject().load(AppEnv.getContext(), request, new AdLoadCallbackImpl<>(callback));
    }

    public boolean loadBiddingAd(String positionKey, JSONObject info, BidRequest request,
                                 AdLoadCallback<RewardVideoAdObject> callback) {
        Logger.d("AdManager4", "load bid " + positionKey);
        return new RewardVideoAdObject().loadFromJson(info, request, new AdLoadCallbackImpl<>(callback));
    }
}
