/* Stands in for MPAndroidChart's Legend (not served): only its LegendForm choice is used. */
package com.github.mikephil.charting.components;

public class Legend {

    /** The shape drawn beside a data set's label. */
    public enum LegendForm {
        NONE,
        EMPTY,
        DEFAULT,
        SQUARE,
        CIRCLE,
        LINE
    }
}
