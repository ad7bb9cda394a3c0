// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

public class DefaultAnnotationSelectionDrawable {
    public final int strokeColor;
    public final float strokeThickness;
    public final float padding;

    public DefaultAnnotationSelectionDrawable(int strokeColor, float strokeThickness, float padding) {
        this.strokeColor = strokeColor;
        this.strokeThickness = strokeThickness;
        this.padding = padding;
    }
}
