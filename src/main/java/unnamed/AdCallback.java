package unnamed;

import android.view.ViewGroup;

/** The handler's third argument: where its ad shows. */
public class AdCallback {
    private ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
