/*
 * Builds one Lottie path from the path contents that precede it in a content list, combined
 * according to the MergePaths mode. setContents walks the list iterator backwards to this object,
 * then moves each earlier PathContent out of the caller's list into contents, nearest first.
 * getPath resets resultPath and then either appends every path unchanged or combines the first
 * stored content with the rest through a Path.Op. The three Path fields are reused on every call,
 * so a returned path is overwritten by the next getPath.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Combines the paths of the contents that come before it according to the merge mode.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePathsContent implements PathContent, GreedyContent {
    public final MergePaths mergePaths;
    public final String name;
    public final Path firstPath = new Path();
    public final Path remainderPath = new Path();
    public final Path resultPath = new Path();
    /**
     * Filled by setContents with the nearest preceding content first; resolveContents, addAllPaths
     * and applyOp read it in that order.
     */
    public final List<PathContent> contents = new ArrayList<>();

    public MergePathsContent(MergePaths mergePaths) {
        // Path.op, used by applyOp, exists only from API 19, so construction fails on older
        // systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
        }
        this.name = mergePaths.getName();
        this.mergePaths = mergePaths;
    }

    @Override
    public void setContents(ListIterator<Content> iterator) {
        // Rewinds the iterator until it has returned this object; if this is absent, the loop
        // reaches the start and nothing below is collected.
        while (iterator.hasPrevious() && iterator.previous() != this) {
            // Iterate to this.
        }
        // Each earlier PathContent is removed from the caller's list. Example: a list of A, B,
        // this gives contents of B, A.
        while (iterator.hasPrevious()) {
            Content content = iterator.previous();
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
                iterator.remove();
            }
        }

        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
                
    }

    @Override
    public void resolveContents(List<Content> keyPaths, List<Content> currentPartialKeyPaths) {
        for (int i = 0; i < contents.size(); i++) {
            this.contents.get(i).resolveContents(keyPaths, currentPartialKeyPaths);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "i will go to cinema but not a kfc");
        }
    }

    @Override
    public Path getPath() {
        resultPath.reset();
        // A hidden merge yields the reset, empty path.
        if (mergePaths.isHidden()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return resultPath;
        }

        switch (mergePaths.getMode()) {
            case MERGE:
                addAllPaths();
                break;
            case ADD:
                applyOp(Path.Op.UNION);
                break;
            case SUBTRACT:
                // REVERSE_DIFFERENCE yields the second path minus the first, so the path of
                // contents.get(0) is cut out of the remainder.
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyOp(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyOp(Path.Op.XOR);
                break;
            // Any other mode leaves the result empty.
            default:
                break;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return resultPath;
    }

    /**
     * Appends the paths in contents order without any boolean operation between them.
     */
    public final void addAllPaths() {
        for (int i = 0; i < contents.size(); i++) {
            this.resultPath.addPath(contents.get(i).getPath());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Combines the first content's path with all the other contents' paths using the given operation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyOp(Path.Op op) {
        Path remainder = remainderPath;
        remainder.reset();
        Path first = firstPath;
        first.reset();

        // Indices from the end down to 1 form the remainder and index 0 stays the first operand,
        // so contents must hold at least one entry or get(0) below throws.
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent content = contents.get(i);
            // A WrappedVectorLayer adds each inner path after transforming it by the group matrix,
            // instead of contributing one path of its own.
            if (content instanceof WrappedVectorLayer) {
                WrappedVectorLayer contentGroup = (WrappedVectorLayer) content;
                List<PathContent> paths = contentGroup.getPathList();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    Matrix groupTransform = contentGroup.getTransformMatrix();
                    path.transform(groupTransform);
                    remainder.addPath(path);
                }
            } else {
                remainder.addPath(content.getPath());
            }
        }

        PathContent content = contents.get(0);
        if (content instanceof WrappedVectorLayer) {
            WrappedVectorLayer contentGroup = (WrappedVectorLayer) content;
            List<PathContent> paths = contentGroup.getPathList();
            for (int j = 0; j < paths.size(); j++) {
                Path path = paths.get(j).getPath();
                Matrix groupTransform = contentGroup.getTransformMatrix();
                path.transform(groupTransform);
                first.addPath(path);
            }
        } else {
            // set replaces first with a copy of this content's path.
            first.set(content.getPath());
        }

        // The result is first combined with remainder by op, written into resultPath, which
        // getPath returns.
        resultPath.op(first, remainder, op);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
