/*
 * Decides whether a candidate element matches a given source element.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ElementMatcher {
    boolean matches(@NotNull Element sourceElement, @NotNull Element candidate);
}
