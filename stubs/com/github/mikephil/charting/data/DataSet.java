/* Stands in for MPAndroidChart's DataSet (not served): only its Rounding choice is used. */
package com.github.mikephil.charting.data;

public abstract class DataSet {

    /** Which entry to take when none sits exactly at the x asked for. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST
    }
}
