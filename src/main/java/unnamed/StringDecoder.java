package unnamed;

/**
 * The app's hidden strings go through here. The decoder is not part of this code base: every
 * string is handed back as it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
