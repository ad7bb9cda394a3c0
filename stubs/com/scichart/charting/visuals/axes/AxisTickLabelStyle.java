// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

public class AxisTickLabelStyle {
    public final int gravity;
    public final int marginLeft, marginTop, marginRight, marginBottom;

    public AxisTickLabelStyle(int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.gravity = gravity;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }
}
