package unnamed;

/** The ad source an ad request is for (AdRequestHolder). */
public final class AdSourceSpec {
}
