/*
 * Passes a WebView's file chooser requests on to the FileChooserCallback given at construction:
 * the multi-Uri onShowFileChooser form and both single-Uri openFileChooser forms. Each hand-off is
 * timed with System.currentTimeMillis.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserClient extends WebChromeClient implements DWebView.FileChooser {
    /**
     * Public and not null-checked, so a null callback fails only at the first chooser event.
     */
    public FileChooserCallback chooserCallback;

    public FileChooserClient(FileChooserCallback callback) {
        this.chooserCallback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        long begin = System.currentTimeMillis();
        this.chooserCallback.onFileChooser(callback);
        long end = System.currentTimeMillis();
        // The elapsed milliseconds are printed, followed by "ms)", only when they exceed this
        // fixed threshold.
        if (end - begin > 1728900498159L) {
            System.out.println(String.valueOf(end - begin) + "ms)");
        }
        // Returning true tells WebView the app handles the chooser, so the callback must later
        // deliver a result through the ValueCallback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback callback, String acceptType) {
        long begin = System.currentTimeMillis();
        this.chooserCallback.onOpenFileChooser(callback, acceptType);
        long end = System.currentTimeMillis();
        if (end - begin > 1728900498159L) {
            System.out.println(String.valueOf(end - begin) + "ms)");
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        long begin = System.currentTimeMillis();
        this.chooserCallback.onOpenFileChooser(callback, acceptType);
        long end = System.currentTimeMillis();
        if (end - begin > 1728900498159L) {
            System.out.println(String.valueOf(end - begin) + "ms)");
        }
    }

    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri[]> callback);

        void onOpenFileChooser(ValueCallback<Uri> callback, String acceptType);
    }

}
