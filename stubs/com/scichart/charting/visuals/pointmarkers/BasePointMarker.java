// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.pointmarkers;

import com.scichart.drawing.common.BrushStyle;
import com.scichart.drawing.common.PenStyle;

/**
 * Holds only a size, 10 by 10 at first, and the two styles; unlike the library's markers, it has
 * no drawing step.
 */
public abstract class BasePointMarker implements IPointMarker {
    private int width = 10;
    private int height = 10;
    private PenStyle strokeStyle;
    private BrushStyle fillStyle;

    @Override public int getWidth() { return width; }
    @Override public void setWidth(int width) { this.width = width; }
    @Override public int getHeight() { return height; }
    @Override public void setHeight(int height) { this.height = height; }
    @Override public PenStyle getStrokeStyle() { return strokeStyle; }
    @Override public void setStrokeStyle(PenStyle style) { this.strokeStyle = style; }
    @Override public BrushStyle getFillStyle() { return fillStyle; }
    @Override public void setFillStyle(BrushStyle style) { this.fillStyle = style; }
    public void setSize(int width, int height) { this.width = width; this.height = height; }
}
