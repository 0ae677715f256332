package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad sources that can load: one provider per configured source; others get NoOpAdProvider. */
public final class AdFactoryRegistry {
    private static final AdFactoryRegistry INSTANCE = new AdFactoryRegistry();
    private final Map<String, AdProvider> providers = new ConcurrentHashMap<>();

    private AdFactoryRegistry() {
        refresh();
    }

    public static AdFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /** Rebuilds the providers from the source configs. */
    public void refresh() {
        providers.clear();
        for (String sourceType : AdSourceConfigStore.getInstance().getConfigs().keySet()) {
            providers.put(sourceType, new AdProvider(sourceType));
        }
    }

    public AdProvider getProvider(String sourceType) {
        AdProvider provider = sourceType == null ? null : providers.get(sourceType);
        return provider != null ? provider : NoOpAdProvider.INSTANCE;
    }
}
