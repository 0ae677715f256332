package unnamed;

/** How a load queue runs (part of the ad config): how many tiers past the first it loads at once. */
public class AdRequestConfig {
    public int batchSize = 3;
}
