package unnamed;

/** The provider of a source that isn't configured: nothing loads from it. */
public final class NoOpAdProvider extends AdProvider {
    public static final NoOpAdProvider INSTANCE = new NoOpAdProvider();

    private NoOpAdProvider() {
        super(null);
    }
}
