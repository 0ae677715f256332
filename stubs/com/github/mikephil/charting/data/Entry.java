/* Stands in for MPAndroidChart's Entry (not served): a value y at position x. */
package com.github.mikephil.charting.data;

import unnamed.ChartEntry;

public class Entry extends ChartEntry {
    public float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
