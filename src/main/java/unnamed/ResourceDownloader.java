/*
 * Prefetches a URL's content into a file under the storage root named by Md5Util.md5 of the URL,
 * so each address maps to one local path. An existing file answers at once as success. Otherwise
 * Downloader fetches the content, and the callback gets the path on completion, or null on error.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.net.URLConnection;

/** Fetches an ad's material ahead of the show into the download folder (once per address). */
public final class ResourceDownloader {
    private static final ResourceDownloader INSTANCE = new ResourceDownloader();

    private ResourceDownloader() {
    }

    public static ResourceDownloader getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void onResult(boolean success, Throwable error, String localPath, String mimeType);
    }

    public void prefetch(Context context, String url, Callback callback) {
        String path = StorageDir.getRootPath() + File.separator + Md5Util.md5(url);
        // guessContentTypeFromName looks only at the URL's file extension and gives null when it
        // knows none.
        String mimeType = URLConnection.guessContentTypeFromName(url);
        // Only existence is checked, not size or completeness, so any file at this path counts as
        // a finished download.
        if (new File(path).exists()) {
            callback.onResult(true, null, path, mimeType);
            return;
        }
        Downloader.getInstance().create(url).setPath(path).setListener(new DownloadListener() {
            @Override
            public void onPending(DownloadRequest request, int soFar, int total) {
            }

            @Override
            public void onStarted(DownloadRequest request) {
            }

            @Override
            public void onProgress(DownloadRequest request, int soFar, int total) {
            }

            @Override
            public void onPaused(DownloadRequest request, int soFar, int total) {
            }

            @Override
            public void onCompleted(DownloadRequest request) {
                callback.onResult(true, null, path, mimeType);
            }

            @Override
            public void onError(DownloadRequest request, Throwable e) {
                // Removing what was written keeps the existence check above from taking a partial
                // file for a finished one next time.
                new File(path).delete();
                callback.onResult(false, e, null, mimeType);
            }
        }).start();
    }
}
