package unnamed;

/** Formats the values a data set draws. */
public interface ValueFormatter {
}
