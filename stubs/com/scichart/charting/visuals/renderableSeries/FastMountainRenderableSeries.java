// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.scichart.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.scichart.drawing.common.BrushStyle;

public class FastMountainRenderableSeries extends BaseRenderableSeries {
    private BrushStyle areaStyle;
    private double zeroLineY;
    public BrushStyle getAreaStyle() { return areaStyle; }
    public void setAreaStyle(BrushStyle s) { areaStyle = s; invalidateElement(); }
    public double getZeroLineY() { return zeroLineY; }
    public void setZeroLineY(double v) { zeroLineY = v; }
    @Override protected ISeriesRenderPassData createRenderPassData() { return new XyRenderPassData(); }
}
