package unnamed;

import java.util.List;

/** A piece of an animation's shape content. */
public interface Content {
    void resolveContents(List<Content> keyPaths, List<Content> currentPartialKeyPaths);
}
