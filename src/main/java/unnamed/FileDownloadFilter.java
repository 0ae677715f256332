/*
 * Declares a key-to-id lookup with a default, plus a yes/no test on a FileDownloadModel.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface FileDownloadFilter {
    int lookupId(String key, int defaultId);

    boolean acceptsModel(FileDownloadModel model);
}
