// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

public class LinearGradientBrushStyle extends BrushStyle {
    public final float x0, y0, x1, y1;
    public final int[] colors;
    public final float[] stops;

    public LinearGradientBrushStyle(float x0, float y0, float x1, float y1, int[] colors, float[] stops) {
        this.x0 = x0; this.y0 = y0; this.x1 = x1; this.y1 = y1;
        this.colors = colors;
        this.stops = stops;
    }
    public LinearGradientBrushStyle(float x0, float y0, float x1, float y1, int startColor, int endColor) {
        this(x0, y0, x1, y1, new int[]{startColor, endColor}, new float[]{0f, 1f});
    }
    @Override public boolean isVisible() {
        for (int c : colors) if ((c >>> 24) != 0) return true;
        return false;
    }
}
