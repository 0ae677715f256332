package unnamed;

/** Where an ad request's events go (AdRequestHolder). */
public final class AdRequestEventSink {
}
