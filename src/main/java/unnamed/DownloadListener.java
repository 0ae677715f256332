package unnamed;

/** A download's progress; every call comes on the main looper. */
public interface DownloadListener {
    void onPending(DownloadRequest request, int soFar, int total);

    void onStarted(DownloadRequest request);

    void onProgress(DownloadRequest request, int soFar, int total);

    void onPaused(DownloadRequest request, int soFar, int total);

    void onCompleted(DownloadRequest request);

    void onError(DownloadRequest request, Throwable e);
}
