package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Nameable {
    @NotNull Name getName();
}
