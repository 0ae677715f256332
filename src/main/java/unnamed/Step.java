/*
 * Base for one timed step of an overlay. It keeps its start and end in seconds, builds its view
 * through the subclass's onCreateView, and reports a Close tap or an offer tap to its
 * StepListener. Its two flags only ever become true: start sets one, and stop sets the other and
 * cancels any running animation on the view. veilWithClose and offerBox give subclasses ready
 * backgrounds wired to close and tryPlay.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** One step of the overlay: shown from its start second to its end second (AnimSequencer). */
public abstract class Step {
    /** A tap on a step that offers the ad. */
    public static final int TRY_PLAY = -99;

    private final long start;
    private final long end;
    protected final StepListener listener;
    protected View view;
    private boolean started;
    private boolean finished;

    protected Step(long start, long end, StepListener listener) {
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Final so the built view always lands in view, which stop needs to cancel its animation.
     */
    public final View createView(Context context) {
        view = onCreateView(context);
        return view;
    }

    protected abstract View onCreateView(Context context);

    /** A dark veil of the given alpha with a Close button in its corner. */
    protected View veilWithClose(Context context, int alpha) {
        FrameLayout veil = new FrameLayout(context);
        // Color.argb takes alpha from 0 to 255; for example, 0x99 as in offerBox is 153, which
        // gives 60 percent black.
        veil.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        veil.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return veil;
    }

    /** A dark veil holding its content in a centred column; a tap offers the ad. */
    protected LinearLayout offerBox(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        box.setOnClickListener(v -> tryPlay());
        return box;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void start() {
        started = true;
    }

    /**
     * Sets finished even if start was never called; before createView there is no view, and only
     * the flag changes.
     */
    public void stop() {
        finished = true;
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * A step from 2 to 5 lasts (5 - 2) * 1000 = 3000 ms; an end before the start gives a negative
     * duration.
     */
    protected long durationMillis() {
        return (end - start) * 1000L;
    }

    protected void close() {
        if (listener != null) listener.onClose(this);
    }

    protected void tryPlay() {
        if (listener != null) listener.onClickForTryPlay(TRY_PLAY);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + start + "-" + end + "]";
    }
}
