/*
 * Holds a radar chart's data sets in a fixed-size list and derives the chart's extent from them:
 * the slice count from the largest set, and the y range as the minimum and maximum over all sets.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** The data sets of a radar chart. */
public class RadarData {
    public final List<DataSetBase<?>> dataSets;

    public RadarData(DataSetBase<?>... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ChartDataSet<?> getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The number of slices: the largest data set's entry count. */
    public int getMaxEntryCount() {
        int max = 0;
        for (DataSetBase<?> set : dataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }

    public float getYMin() {
        // With no data sets the loop never runs and Float.MAX_VALUE comes back; getYMax likewise
        // returns -Float.MAX_VALUE.
        float min = Float.MAX_VALUE;
        for (DataSetBase<?> set : dataSets) {
            min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (DataSetBase<?> set : dataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }
}
