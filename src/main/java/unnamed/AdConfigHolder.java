package unnamed;

/** The config an ad request runs with (AdRequestHolder). */
public final class AdConfigHolder {
}
