package unnamed;

/**
 * An ad source the loaders load from (the code also names it AdSource and AdConfig): its source
 * type names it.
 */
public class AdProvider {
    private final String sourceType;

    public AdProvider(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
