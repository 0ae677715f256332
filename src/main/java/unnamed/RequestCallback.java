package unnamed;

/** The answer to a backend request. */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String message);
}
