package unnamed;

/** A loaded ad the statistics speak of; T is its listener kind. */
public interface AdRequestInfo<T> {
}
