package unnamed;

/** An element that a Matcher2 compares. */
public interface Element {
}
