/*
 * start reports pending, then runs download on the background pool. download checks the status,
 * creates parent folders and copies the body to path in 8 KB chunks. Every listener call goes
 * through notify, which posts it to the main looper. Success or any exception ends in at most one
 * onCompleted or onError.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One file download over HTTP, off the main thread; its listener hears of it on the main looper. */
public class DownloadRequest {
    private static final int TIMEOUT_MS = 15_000;

    private final String url;
    private String path;
    private DownloadListener listener;

    /**
     * Package-private, so requests are made only within this package.
     */
    DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadRequest setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        // path must be set before start; otherwise new File(null) throws, which ends in onError.
        notify(l -> l.onPending(this, 0, 0));
        BackgroundExecutor.execute(() -> {
            try {
                download();
                notify(l -> l.onCompleted(this));
            } catch (Exception e) {
                notify(l -> l.onError(this, e));
            }
        });
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status of 300 or more fails the download before onStarted.
            if (connection.getResponseCode() >= 300) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            notify(l -> l.onStarted(this));
            // This is -1 when the server sends no length, and listeners then get -1 as total.
            int total = connection.getContentLength();
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int soFar = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    // Copied to an effectively final local so the lambda can capture it.
                    int progress = soFar;
                    notify(l -> l.onProgress(this, progress, total));
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void notify(Event event) {
        // Read once, so a listener swapped or cleared meanwhile does not change this event.
        DownloadListener l = listener;
        if (l != null) {
            UiExecutor.post(() -> event.send(l));
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }
}
