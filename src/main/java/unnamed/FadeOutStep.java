package unnamed;

import android.content.Context;
import android.view.View;

/** The overlay's ending: the veil fading out; Close ends it at once. */
public class FadeOutStep extends Step {
    public FadeOutStep(long start, long end, StepListener listener) {
        super(start, end, listener);
    }

    @Override
    protected View onCreateView(Context context) {
        return veilWithClose(context, 0x99);
    }

    @Override
    public void start() {
        super.start();
        view.animate().alpha(0f).setDuration(durationMillis());
    }
}
