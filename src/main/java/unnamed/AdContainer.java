/*
 * Holds a handler's main ad listener, a list of further listeners, a delegate and the request its
 * loaders report to. Each setter replaces its field, and getAdListeners returns the live list, so
 * callers add to it directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A handler's listeners and the request its loaders report to. */
public class AdContainer {
    private PositionCallback adListener;
    private final List<PositionCallback> adListeners = new ArrayList<>();
    private PositionCallback delegate;
    private AdRequest adRequest;

    public PositionCallback getAdListener() {
        return adListener;
    }

    public void setAdListener(PositionCallback adListener) {
        this.adListener = adListener;
    }

    public List<PositionCallback> getAdListeners() {
        return adListeners;
    }

    public void setDelegate(PositionCallback delegate) {
        this.delegate = delegate;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
