/*
 * Wraps a callback so that a null target is tolerated, and lets a loaded AdResultSource be passed
 * on as the callback's type T.
 */
package unnamed;

/** Hands a loader's result, whatever its declared type, to the caller's callback. */
public class AdLoadCallbackImpl<T> implements AdLoadCallback<T> {
    private final AdLoadCallback<T> target;

    public AdLoadCallbackImpl(AdLoadCallback<T> target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public void onLoaded(AdResultSource<?> ad) {
        // The cast is unchecked because of erasure, so a wrong T fails only where the target uses
        // the ad, not here.
        onLoadSuccess((T) ad);
    }

    @Override
    public void onLoadSuccess(T ad) {
        if (target != null) target.onLoadSuccess(ad);
    }

    @Override
    public void onFail(int code, String msg) {
        if (target != null) target.onFail(code, msg);
    }
}
