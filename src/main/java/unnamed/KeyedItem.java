package unnamed;

/** One entry keyed by a K (DescriptorProvider). */
public interface KeyedItem<K> {
}
