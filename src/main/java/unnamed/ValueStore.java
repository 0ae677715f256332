package unnamed;

/** Values of type A kept for keys of type K (DescriptorProvider). */
public interface ValueStore<K, A> {
}
