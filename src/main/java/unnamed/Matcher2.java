package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Matcher2 {
    boolean matches(@NotNull Element sourceElement, @NotNull Element candidate);
}
