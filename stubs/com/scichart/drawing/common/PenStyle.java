// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

public abstract class PenStyle {
    public final int color;
    public final float thickness;
    public final boolean antiAliasing;
    public final float[] strokeDashArray;

    protected PenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        this.color = color;
        this.antiAliasing = antiAliasing;
        this.thickness = thickness;
        this.strokeDashArray = strokeDashArray;
    }
    public int getColor() { return color; }
    public float getThickness() { return thickness; }
    public boolean getAntiAliasing() { return antiAliasing; }
    public float[] getStrokeDashArray() { return strokeDashArray; }
    public boolean isVisible() { return (color >>> 24) != 0 && thickness > 0f; }
}
