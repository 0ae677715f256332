/*
 * Exposes a value store, its keyed entries, and whether any entries exist.
 */
package unnamed;

import java.util.List;

public interface DescriptorProvider<K, A> {

    ValueStore<K, A> getValueStore();

    List<KeyedItem<K>> getEntries();

    boolean hasEntries();

}
