/*
 * Static prechecks run before a download to decide whether it should stop early. Each check posts
 * one message snapshot for the download id into the shared MessageSnapshotFlow and returns true
 * when it did, or returns false with nothing sent. A path conflict is sent as a caught
 * PathConflictException, an existing target file as a reusable old file, and a model the filter
 * accepts as a warning with its progress. The class also holds one static application Context
 * shared by all callers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;

public class DownloadPrecheck {

    public interface FileStreamProvider {
        boolean isValid();
        FileDownloadOutputStream createOutput(File file) throws IOException;
    }

    public interface ConnectionCreator {
        FileDownloadConnection create(String url) throws IOException;
    }

    public interface ConflictListener {
        int onConflict(int downloadId, String url, String path, long totalBytes);
    }

    /**
     * Public and static, so the setter and direct writes both replace the one Context every caller
     * sees.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public interface ResultHandler {
        int onPrecheck(String url, String path, boolean flag);
        int onResult(int downloadId, String url, String path, boolean flag);
    }

    public DownloadPrecheck() {
    }

    // Posts a conflict event when another task already uses the target path.
    public static boolean reportPathConflict(int downloadId, long totalBytes, String targetPath, String tempPath, FileDownloadFilter filter) {
        // Both paths must be non-null; if either is null no lookup runs and nothing is posted.
        if (targetPath != null && tempPath != null) {
            int existingId = filter.lookupId(targetPath, downloadId);
            // A result of 0 means no conflict; any other id is put into the exception as the
            // conflicting task.
            if (existingId != 0) {
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(downloadId, totalBytes, new PathConflictException(existingId, targetPath, tempPath)));
                return true;
            }
            return false;
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    // Posts an event when the target file already exists and overwriting is off.
    public static boolean reportExistingFile(int downloadId, String targetPath, boolean overwriteEnabled, boolean batchMode) {
        // With overwriting on, the check returns before touching the file system, so an existing
        // file is simply replaced.
        if (overwriteEnabled) {
            return false;
        }
        if (targetPath != null) {
            File targetFile = new File(targetPath);
            if (targetFile.exists()) {
                // The existing File and the batch flag go into the event itself, so no second
                // lookup of the path is needed.
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, targetFile, batchMode));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Whenever the filter accepts the model, a warning carrying the model's current soFar and
     * total bytes is posted; a rejected model posts nothing and returns false.
     */
    public static boolean reportExistingModel(int downloadId, FileDownloadModel downloadModel, FileDownloadFilter filter, boolean batchMode) {
        if (filter.acceptsModel(downloadModel)) {
            MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(downloadId, downloadModel.getSoFar(), downloadModel.getTotal(), batchMode));
            return true;
        }
        return false;
    }
}
