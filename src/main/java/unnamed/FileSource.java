/*
 * Supplies a File that the NonNull annotation marks as never null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSource {

    @NonNull
    File getFile();

}
