/*
 * A step whose view is the box from offerBox, holding a 120dp square picture followed by a white
 * text label. ImageLoader fetches the picture in the background, and the grey background shows
 * until it arrives. It also stays grey if the load fails, since a failed load leaves the view
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A picture (loaded from its address) with a line of text over the ad; a tap offers the ad. */
public class ImageStep extends Step {
    private final String imageUrl;
    private final String text;

    public ImageStep(String imageUrl, String text, long start, long end, StepListener listener) {
        super(start, end, listener);
        this.imageUrl = imageUrl;
        this.text = text;
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout box = offerBox(context);
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.rgb(0x78, 0x90, 0x9C));
        ImageLoader.with(context).load(imageUrl).into(image);
        // The picture's width and height are both this size.
        int size = AppHelper.dpToPx(120);
        box.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        box.addView(label);
        return box;
    }
}
