package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** The overlay holding still over the ad; Close skips to the next step. */
public class HoldStep extends Step {
    public HoldStep(long start, long end, StepListener listener) {
        super(start, end, listener);
    }

    @Override
    protected View onCreateView(Context context) {
        FrameLayout veil = new FrameLayout(context);
        veil.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        veil.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return veil;
    }
}
