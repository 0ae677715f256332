/*
 * Implements ChartDataSet over a list of entries. The varargs constructor records the x range and
 * the y range over all entries, and calcMinMax recomputes the y range for an x window. Lookups
 * scan the list linearly rather than relying on sort order. Style fields are public and start with
 * one default color; getColor and getCircleColor cycle through their lists by index. The
 * no-argument constructor leaves the bounds at 0.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A chart's data set: its entries, their bounds and how they are drawn. */
public class DataSetBase<T extends Entry> implements ChartDataSet<T> {
    public static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    public final List<T> entries;
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;
    public String label = "";
    /**
     * These are mutable copies so colors can be added. A one-element list makes getColor return
     * the default for any index.
     */
    public List<Integer> colors = new ArrayList<>(Collections.singletonList(DEFAULT_COLOR));
    public List<Integer> circleColors = new ArrayList<>(Collections.singletonList(DEFAULT_COLOR));
    public int fillColor = DEFAULT_COLOR;
    public float lineWidth = 2.5f;
    public boolean drawFilled;
    public boolean drawValues = true;
    public boolean visible = true;
    public boolean highlightEnabled = true;
    public Typeface valueTypeface;
    public DashPathEffect dashPathEffect;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public MPPointF iconsOffset = MPPointF.getInstance(0f, 0f);
    public ValueFormatter valueFormatter;
    public final List<ChartEntry> highlights = new ArrayList<>();

    /**
     * Bounds stay 0 here and are not updated when entries are added later, because only the
     * varargs constructor sets xMin and xMax.
     */
    public DataSetBase() {
        this.entries = new ArrayList<>();
    }

    @SafeVarargs
    public DataSetBase(T... datas) {
        this.entries = new ArrayList<>(Arrays.asList(datas));
        // The bounds start at the extremes so the first entry sets both. With no entries, xMin
        // stays Float.MAX_VALUE and xMax stays -Float.MAX_VALUE.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T entry : entries) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
        }
        // The widest window takes in every entry, so the y bounds cover the whole set.
        calcMinMax(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    public int getEntryCount() {
        return entries.size();
    }

    /** Sets the y bounds to those of the entries whose x lies between the two values. */
    @Override
    public void calcMinMax(float oldestXValue, float latestXValue) {
        // If no entry falls in the window the bounds stay reversed, with yMin above yMax. Example:
        // entries (1,5), (2,3) and (4,9) with a window of 1 to 2 give yMin 3 and yMax 5.
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T entry : entries) {
            if (entry.getX() >= oldestXValue && entry.getX() <= latestXValue) {
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public int getCircleColorCount() {
        return circleColors.size();
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getColor(int index) {
        // Modulo wraps past the end of the list: with colors [a, b], index 3 gives b. An empty
        // list throws ArithmeticException.
        return colors.get(index % colors.size());
    }

    @Override
    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** NaN: the legend's own size applies. */
    @Override
    public float getFormSize() {
        return Float.NaN;
    }

    /** NaN: the legend's own line width applies. */
    @Override
    public float getFormLineWidth() {
        return Float.NaN;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Legend.LegendForm getForm() {
        return form;
    }

    @Override
    public boolean isDashedLineEnabled() {
        return dashPathEffect != null;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public List<ChartEntry> getHighlights() {
        return highlights;
    }

    @Override
    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> list = new ArrayList<>();
        for (T entry : entries) {
            // This is exact float equality, so an x computed with rounding error matches nothing.
            if (entry.getX() == xValue) {
                list.add(entry);
            }
        }
        return list;
    }

    @Override
    public T getEntryForIndex(int index) {
        // Throws IndexOutOfBoundsException outside 0 to count-1.
        return entries.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryByRounding(xValue, closestToY, DataSet.Rounding.CLOSEST);
    }

    @Override
    public int getEntryIndex(T entry) {
        // Uses equals, so the index of the first equal entry is returned, or -1 if there is none.
        return entries.indexOf(entry);
    }

    @Override
    public ChartEntry getEntryAt(int index) {
        return entries.get(index);
    }

    @Override
    public ChartEntry getLastEntry() {
        // Returns null rather than throwing when there are no entries.
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    /**
     * The entry whose x is nearest xValue (UP: at or above it, DOWN: at or below it), of those the one
     * whose y is nearest closestToY unless that is NaN; null if there is none.
     */
    @Override
    public T getEntryByRounding(float xValue, float closestToY, DataSet.Rounding rounding) {
        // One pass over all entries. Entries skipped for their rounding never become best, so null
        // comes back when none qualify. Example: for x values 1, 3 and 6 and an xValue of 4,
        // CLOSEST picks 3, UP picks 6 and DOWN picks 3.
        T best = null;
        for (T entry : entries) {
            if (rounding == DataSet.Rounding.UP && entry.getX() < xValue
                    || rounding == DataSet.Rounding.DOWN && entry.getX() > xValue) {
                continue;
            }
            if (best == null || isCloser(entry, best, xValue, closestToY)) {
                best = entry;
            }
        }
        return best;
    }

    /**
     * The smaller x distance wins. On an x tie the nearer y wins; when closestToY is NaN or the y
     * distances are equal, the earlier entry stays best. Example: entries (2,1) and (2,8) with
     * closestToY 6 make the second replace the first, since 2 < 5.
     */
    private static boolean isCloser(Entry entry, Entry best, float xValue, float closestToY) {
        float dx = Math.abs(entry.getX() - xValue);
        float bestDx = Math.abs(best.getX() - xValue);
        if (dx != bestDx) {
            return dx < bestDx;
        }
        return !Float.isNaN(closestToY) && Math.abs(entry.getY() - closestToY) < Math.abs(best.getY() - closestToY);
    }
}
