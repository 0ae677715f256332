package unnamed;

/** The kind of listener an ad result reports its events and errors to (AdResultSource's type). */
public interface AdErrorReporter {
}
