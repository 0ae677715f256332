/* Stands in for MPAndroidChart's ChartAnimator (not served): no animation runs, so both phases stay whole. */
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float phaseX = 1f;
    public float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
