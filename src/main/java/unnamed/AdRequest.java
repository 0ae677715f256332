package unnamed;

/** A loader's request listener. */
public interface AdRequest extends AdListener2 {
}
