// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

public class EllipseResizingGrip implements IResizingGrip {
    public final int fillColor;
    public final float strokeThickness;
    public final int strokeColor;
    public final float radius;

    public EllipseResizingGrip(int fillColor, float strokeThickness, int strokeColor, float radius) {
        this.fillColor = fillColor;
        this.strokeThickness = strokeThickness;
        this.strokeColor = strokeColor;
        this.radius = radius;
    }
    @Override public boolean isHit(float x, float y, float gripX, float gripY) {
        float dx = x - gripX, dy = y - gripY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
