package unnamed;

/** Hands an applied ad config on to the parts that keep their own copy of it. */
public final class AdConfigSync {
    private AdConfigSync() {
    }

    public static void onConfigApplied(RemoteAdConfig config) {
        AdFillDispatcher.setState(config.fillState);
        AdFillDispatcher.setCounts(config.primaryCount, config.secondaryCount);
        AdConfigValues.setValues(config.values);
    }
}
