package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** The overlay's ending: the veil fading out; Close ends it at once. */
public class FadeOutStep extends Step {
    public FadeOutStep(long start, long end, StepListener listener) {
        super(start, end, listener);
    }

    @Override
    protected View onCreateView(Context context) {
        FrameLayout veil = new FrameLayout(context);
        veil.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        veil.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return veil;
    }

    @Override
    public void start() {
        super.start();
        view.animate().alpha(0f).setDuration(durationMillis());
    }
}
