package unnamed;

/** The answer to a bid request. */
public interface BidCallback {
    void onSuccess(BidResult bidResult);

    void onFailure(int code, String msg);
}
