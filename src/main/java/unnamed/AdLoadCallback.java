package unnamed;

/** The answer to an ad load: the ad, or the error (the code also names it AdLoadCallback4). */
public interface AdLoadCallback<T> {
    void onLoadSuccess(T ad);

    void onFail(int code, String msg);
}
