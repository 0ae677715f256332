package unnamed;

/** Where an ad request's answer goes (AdRequestHolder). */
public final class AdResponseHolder {
}
