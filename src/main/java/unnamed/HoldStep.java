package unnamed;

import android.content.Context;
import android.view.View;

/** The overlay holding still over the ad; Close skips to the next step. */
public class HoldStep extends Step {
    public HoldStep(long start, long end, StepListener listener) {
        super(start, end, listener);
    }

    @Override
    protected View onCreateView(Context context) {
        return veilWithClose(context, 0x66);
    }
}
