/* Stands in for MPAndroidChart's YAxis (not served): only its AxisDependency choice is used. */
package com.github.mikephil.charting.components;

public class YAxis {

    /** The y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }
}
