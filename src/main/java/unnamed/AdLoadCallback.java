package unnamed;

/** The answer to an ad load: the ad, or the error. */
public interface AdLoadCallback<T> {
    void onLoadSuccess(T ad);

    void onFail(int code, String msg);
}
