/*
 * Finds the radar chart value nearest a touch. For a given slice index it builds one Highlight per
 * data set, placing each at the screen point for its value, then picks the one whose value best
 * matches the touch's distance from the center. getPlotPoints reuses the shared highlightBuffer,
 * so the list it returns is overwritten by the next call.
 */
package unnamed;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Highlights values of the RadarChart.
 */
public class RadarHighlighter extends ChartHighlighterBase<RadarChart> {

    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    public List<Highlight> getPlotPoints(int xIndex) {

        highlightBuffer.clear();

        float phaseX = chart.getAnimator().getPhaseX();
        float phaseY = chart.getAnimator().getPhaseY();
        float sliceAngle = chart.getSliceAngle();
        float factor = chart.getFactor();

        MPPointF pOut = MPPointF.getInstance(0f, 0f);

        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {

            ChartDataSet set = chart.getData().getDataSetByIndex(i);

            RadarEntry entry = (RadarEntry) set.getEntryForIndex(xIndex);

            // Values are measured from the chart's minimum, so a value equal to the minimum sits
            // at the center.
            float y = (entry.getY() - chart.getYChartMin());

            // Radius is the shifted value times factor and phaseY, and the angle is sliceAngle
            // times index times phaseX plus rotation; for example, sliceAngle 72, index 2, phaseX
            // 1 and rotation 270 give 414 degrees.
            ChartUtils.getPosition(chart.getCenterOffsets(),
                    y * factor * phaseY,
                    sliceAngle * xIndex * phaseX + chart.getRotationAngle(), pOut);

            // The Highlight keeps the raw value, not the min-shifted one, together with data set
            // index i.
            Highlight high = new Highlight(xIndex, entry.getY(), pOut.x, pOut.y, i, set.getAxisDependency());
            highlightBuffer.add(high);
        }

        return highlightBuffer;
    }

    @Override
    public Highlight getHighlight(int xIndex, float x, float y) {

        List<Highlight> closestValues = getPlotPoints(xIndex);

        // Dividing by factor turns the pixel distance into value units for comparison with each
        // highlight's y.
        float distanceToCenter = chart.distanceToCenter(x, y) / chart.getFactor();

        Highlight closest = null;
        float distance = Float.MAX_VALUE;

        // Strict less-than keeps the earliest data set on ties, and with no data sets null is
        // returned.
        for (int i = 0; i < closestValues.size(); i++) {
            Highlight high = closestValues.get(i);

            float cdistance = Math.abs(high.getY() - distanceToCenter);

            if (cdistance < distance) {
                closest = high;
                distance = cdistance;
            }

        }

        return closest;
    }
}
