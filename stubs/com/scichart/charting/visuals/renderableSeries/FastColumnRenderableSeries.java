// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.drawing.common.BrushStyle;

public class FastColumnRenderableSeries extends BaseRenderableSeries {
    private BrushStyle fillBrushStyle;
    private double dataPointWidth = 0.4;
    private double zeroLineY;
    public BrushStyle getFillBrushStyle() { return fillBrushStyle; }
    public void setFillBrushStyle(BrushStyle s) { fillBrushStyle = s; invalidateElement(); }
    public double getDataPointWidth() { return dataPointWidth; }
    public void setDataPointWidth(double v) { dataPointWidth = v; }
    public double getZeroLineY() { return zeroLineY; }
    public void setZeroLineY(double v) { zeroLineY = v; }
}
