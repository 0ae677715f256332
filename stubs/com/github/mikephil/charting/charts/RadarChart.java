/*
 * Stands in for MPAndroidChart's RadarChart (not served): a view holding radar data whose web sits in
 * the view's centre, from zero (or the lowest value below it) to the highest value at the view's edge.
 * It draws nothing; it computes the geometry the highlighter asks for.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.MPPointF;

import unnamed.RadarData;

public class RadarChart extends View {
    public final ChartAnimator animator = new ChartAnimator();
    public float rotationAngle = 270f;
    public RadarData data;

    public RadarChart(Context context) {
        super(context);
    }

    public void setData(RadarData data) {
        this.data = data;
    }

    public RadarData getData() {
        return data;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Degrees between two neighbouring slices. */
    public float getSliceAngle() {
        return 360f / data.getMaxEntryCount();
    }

    public float getYChartMin() {
        return Math.min(0f, data.getYMin());
    }

    /** Pixels per unit of value. */
    public float getFactor() {
        return Math.min(getWidth(), getHeight()) / 2f / (data.getYMax() - getYChartMin());
    }

    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f);
    }

    /** Distance in pixels of the point (x, y) from the chart's centre. */
    public float distanceToCenter(float x, float y) {
        MPPointF center = getCenterOffsets();
        return (float) Math.hypot(x - center.x, y - center.y);
    }
}
