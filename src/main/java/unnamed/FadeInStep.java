/*
 * A step whose view is a translucent black veil that fades to full opacity over the step's
 * duration once it starts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** The overlay's opening: a dark veil fading in. */
public class FadeInStep extends Step {
    public FadeInStep(long start, long end, StepListener listener) {
        super(start, end, listener);
    }

    @Override
    protected View onCreateView(Context context) {
        View veil = new View(context);
        veil.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // The veil starts invisible so that the fade in start() shows; without this it would
        // appear at full strength at once.
        veil.setAlpha(0f);
        return veil;
    }

    @Override
    public void start() {
        super.start();
        view.animate().alpha(1f).setDuration(durationMillis());
    }
}
