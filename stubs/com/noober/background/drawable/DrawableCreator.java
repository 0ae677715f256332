// Stands in for the noober background library's DrawableCreator (not served): builds a
// GradientDrawable with the members the app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private final GradientDrawable drawable = new GradientDrawable();
        private float strokeWidth;
        private int strokeColor;

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return this;
        }

        public Builder setSolidColor(int color) {
            drawable.setColor(color);
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            drawable.setStroke((int) strokeWidth, strokeColor);
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            drawable.setStroke((int) strokeWidth, strokeColor);
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            drawable.setColors(new int[]{startColor, endColor});
            return this;
        }

        /**
         * This hands back the one drawable that every setter changed, so a later setter or build
         * alters a drawable already in use, whereas the library builds a new one each time.
         */
        public Drawable build() {
            return drawable;
        }
    }
}
