/*
 * Declares what a chart renderer reads from a data set of entries of type T: x and y bounds,
 * colors, typeface, line, fill, dash and legend styling, axis dependency, highlights, the value
 * formatter, visibility and highlight switches, and entry lookup by index, by x value or with a
 * DataSet.Rounding mode. It declares no fields, so all state lives in the implementing class.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public interface ChartDataSet<T extends Entry> {

    void calcMinMax(float oldestXValue, float latestXValue);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getCircleColorCount();

    List<Integer> getColors();

    int getColor(int index);

    Typeface getValueTypeface();

    int getFillColor();

    int getCircleColor(int index);

    float getLineWidth();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    float getFormSize();

    float getFormLineWidth();

    String getLabel();

    Legend.LegendForm getForm();

    boolean isDashedLineEnabled();

    DashPathEffect getDashPathEffect();

    YAxis.AxisDependency getAxisDependency();

    List<ChartEntry> getHighlights();

    void setValueFormatter(ValueFormatter valueFormatter);

    ValueFormatter getValueFormatter();

    MPPointF getIconsOffset();

    boolean isVisible();

    boolean isHighlightEnabled();

    List<T> getEntriesForXValue(float xValue);

    T getEntryForIndex(int index);


    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T entry);
    ChartEntry getEntryAt(int index);
    ChartEntry getLastEntry();

    T getEntryByRounding(float xValue, float closestToY, DataSet.Rounding rounding);
}
