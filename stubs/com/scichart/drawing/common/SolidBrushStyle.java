// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

public class SolidBrushStyle extends BrushStyle {
    public final int color;
    public SolidBrushStyle(int color) { this.color = color; }
    public int getColor() { return color; }
    @Override public boolean isVisible() { return (color >>> 24) != 0; }
}
