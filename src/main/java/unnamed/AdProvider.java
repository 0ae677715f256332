package unnamed;

/**
 * An ad source the loaders load from: its source type names it.
 * It is an {@link AdConfig}, the type the bidding loaders take.
 */
public class AdProvider extends AdConfig {
    private final String sourceType;

    public AdProvider(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
