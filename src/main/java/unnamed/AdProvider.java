package unnamed;

/**
 * An ad source the loaders load from (the code also names it AdSource): its source type names it.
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
