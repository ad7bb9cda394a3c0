// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.drawing.common.BrushStyle;

public class FastCandlestickRenderableSeries extends OhlcSeriesBase {
    private BrushStyle fillUpBrushStyle;
    private BrushStyle fillDownBrushStyle;
    public BrushStyle getFillUpBrushStyle() { return fillUpBrushStyle; }
    public void setFillUpBrushStyle(BrushStyle s) { fillUpBrushStyle = s; invalidateElement(); }
    public BrushStyle getFillDownBrushStyle() { return fillDownBrushStyle; }
    public void setFillDownBrushStyle(BrushStyle s) { fillDownBrushStyle = s; invalidateElement(); }
}
