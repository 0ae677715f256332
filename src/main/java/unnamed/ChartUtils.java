package unnamed;

import com.github.mikephil.charting.utils.MPPointF;

public final class ChartUtils {

    /** Sets outputPoint to the point dist pixels from center at angle degrees (clockwise from the x axis). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }
}
