package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A handler's listeners and the request its loaders report to. */
public class AdContainer {
    private AdListener2 adListener;
    private final List<AdListener2> adListeners = new ArrayList<>();
    private AdListener2 delegate;
    private AdRequest adRequest;

    public AdListener2 getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public List<AdListener2> getAdListeners() {
        return adListeners;
    }

    public void setDelegate(AdListener2 delegate) {
        this.delegate = delegate;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
