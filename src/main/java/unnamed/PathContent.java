package unnamed;

import android.graphics.Path;

/** Content that draws a path. */
public interface PathContent extends Content {
    Path getPath();
}
