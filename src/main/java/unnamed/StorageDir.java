package unnamed;

import android.content.Context;

import java.io.File;

/** Where downloads go: the app's external files folder, or its files folder where there is none. */
public final class StorageDir {
    private StorageDir() {
    }

    public static String getRootPath() {
        Context context = AppEnv.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
