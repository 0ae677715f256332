package unnamed;

/** A loader's request listener: it also takes the error of a failed show. */
public interface AdRequest extends PositionCallback {
    default void onAdShowFailed(AdError error) {
    }
}
