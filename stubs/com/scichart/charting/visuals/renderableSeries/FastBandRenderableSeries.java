// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.drawing.common.BrushStyle;
import com.scichart.drawing.common.PenStyle;

public class FastBandRenderableSeries extends BaseRenderableSeries {
    private PenStyle strokeY1Style;
    private BrushStyle fillBrushStyle;
    private BrushStyle fillY1BrushStyle;
    public PenStyle getStrokeY1Style() { return strokeY1Style; }
    public void setStrokeY1Style(PenStyle s) { strokeY1Style = s; invalidateElement(); }
    public BrushStyle getFillBrushStyle() { return fillBrushStyle; }
    public void setFillBrushStyle(BrushStyle s) { fillBrushStyle = s; invalidateElement(); }
    public BrushStyle getFillY1BrushStyle() { return fillY1BrushStyle; }
    public void setFillY1BrushStyle(BrushStyle s) { fillY1BrushStyle = s; invalidateElement(); }
}
