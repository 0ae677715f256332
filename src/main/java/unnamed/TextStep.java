/*
 * Builds a Step whose view is the box from offerBox holding two white text views. The Step base
 * class keeps the start, end and listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title and a subtitle over the ad; a tap offers the ad. */
public class TextStep extends Step {
    private final String title;
    private final String subtitle;

    public TextStep(String title, String subtitle, long start, long end, StepListener listener) {
        super(start, end, listener);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout box = offerBox(context);
        // The title is added first, at 20 sp, and the subtitle after it at 14 sp, so the box shows
        // them in that order.
        box.addView(text(context, title, 20));
        box.addView(text(context, subtitle, 14));
        return box;
    }

    private static TextView text(Context context, String value, float size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
