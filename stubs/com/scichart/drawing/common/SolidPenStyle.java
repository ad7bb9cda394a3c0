// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

public class SolidPenStyle extends PenStyle {
    public SolidPenStyle(int color, boolean antiAliasing, float thickness, float[] strokeDashArray) {
        super(color, antiAliasing, thickness, strokeDashArray);
    }
    public SolidPenStyle(int color, float thickness) { this(color, true, thickness, null); }
}
