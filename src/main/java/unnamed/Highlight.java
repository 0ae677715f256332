package unnamed;

import com.github.mikephil.charting.components.YAxis;

/** A highlighted value of one data set: its x, its y and where it is drawn. */
public class Highlight {
    public final float x;
    public final float y;
    public final float xPx;
    public final float yPx;
    public final int dataSetIndex;
    public final YAxis.AxisDependency axis;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }

    public float getY() {
        return y;
    }
}
