/*
 * Paints a checkerboard of white and light grey squares across the drawable's bounds. The square
 * size is fixed in pixels when the drawable is built. Alpha and color filter changes go to both
 * paints, so the whole pattern fades or tints as one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A checkerboard of light and dark grey squares, 8dp each, over the drawable's bounds. */
public class MosaicDrawable extends Drawable {
    private final Paint light = new Paint();
    private final Paint dark = new Paint();
    private final int square;

    public MosaicDrawable(Context context) {
        light.setColor(0xFFFFFFFF);
        dark.setColor(0xFFCCCCCC);
        // 8dp rounded to pixels, and at least 1 so the draw loops always advance. At density 2.75,
        // 8 × 2.75 gives 22px.
        square = Math.max(1, Math.round(8 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A square uses the light paint when row plus column is even. The last row and column are
        // clipped to the bounds with Math.min, so a 50px wide area with 22px squares ends in a 6px
        // strip.
        for (int top = bounds.top, row = 0; top < bounds.bottom; top += square, row++) {
            for (int left = bounds.left, col = 0; left < bounds.right; left += square, col++) {
                canvas.drawRect(left, top, Math.min(left + square, bounds.right),
                        Math.min(top + square, bounds.bottom), (row + col) % 2 == 0 ? light : dark);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        light.setAlpha(alpha);
        dark.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        light.setColorFilter(colorFilter);
        dark.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
