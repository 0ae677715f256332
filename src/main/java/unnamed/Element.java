package unnamed;

/** An element that an ElementMatcher compares. */
public interface Element {
}
