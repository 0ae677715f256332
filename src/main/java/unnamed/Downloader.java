/*
 * Keeps one shared instance whose create wraps the given URL in a new DownloadRequest, so each
 * call gives a separate request to configure and start.
 */
package unnamed;

/** Makes downloads: `Downloader.getInstance().create(url).setPath(path).setListener(listener).start()`. */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public DownloadRequest create(String url) {
        return new DownloadRequest(url);
    }
}
