// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.scichart.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.scichart.drawing.common.PenStyle;

/**
 * Keeps the up and down pens and the point width only; unlike the library's series, nothing is
 * ever drawn from them.
 */
public abstract class OhlcSeriesBase extends BaseRenderableSeries {
    private PenStyle strokeUpStyle;
    private PenStyle strokeDownStyle;
    private double dataPointWidth = 0.8;
    @Override protected ISeriesRenderPassData createRenderPassData() { return new OhlcRenderPassData(); }
    public PenStyle getStrokeUpStyle() { return strokeUpStyle; }
    public void setStrokeUpStyle(PenStyle s) { strokeUpStyle = s; invalidateElement(); }
    public PenStyle getStrokeDownStyle() { return strokeDownStyle; }
    public void setStrokeDownStyle(PenStyle s) { strokeDownStyle = s; invalidateElement(); }
    public double getDataPointWidth() { return dataPointWidth; }
    public void setDataPointWidth(double v) { dataPointWidth = v; }
}
