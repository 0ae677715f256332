package unnamed;

/** A loaded ad the statistics speak of (the code also names it AdRequestInfo); T is its listener kind. */
public interface AdCallback2<T> {
}
