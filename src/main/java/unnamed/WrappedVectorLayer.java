/*
 * Joins its children's paths into one Path under a shared Matrix, and passes key-path resolution
 * down to each child in list order.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

/** A group of path contents drawn under one transform. */
public class WrappedVectorLayer implements PathContent {
    public final List<PathContent> pathList;
    public final Matrix transformMatrix;
    public final Path path = new Path();

    public WrappedVectorLayer(List<PathContent> pathList, Matrix transformMatrix) {
        this.pathList = pathList;
        this.transformMatrix = transformMatrix;
    }

    public List<PathContent> getPathList() {
        return pathList;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public Path getPath() {
        // The one Path object is reused. reset drops the last call's contours, so the returned
        // path is overwritten by the next getPath call. For example, two children give two
        // contours, each mapped through transformMatrix.
        path.reset();
        for (PathContent content : pathList) {
            path.addPath(content.getPath(), transformMatrix);
        }
        return path;
    }

    @Override
    public void resolveContents(List<Content> keyPaths, List<Content> currentPartialKeyPaths) {
        for (PathContent content : pathList) {
            content.resolveContents(keyPaths, currentPartialKeyPaths);
        }
    }
}
