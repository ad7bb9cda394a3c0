// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.model.dataSeries.IDataSeries;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

public interface IRenderableSeries {
    IDataSeries getDataSeries();
    void setDataSeries(IDataSeries dataSeries);
    IAxis getXAxis();
    IAxis getYAxis();
    String getXAxisId();
    void setXAxisId(String id);
    String getYAxisId();
    void setYAxisId(String id);
    ISciChartSurface getParentSurface();
    void attachTo(ISciChartSurface surface);
    void detach();
    boolean isVisible();
    void setIsVisible(boolean visible);
    void setVisible(boolean visible);
    void invalidateElement();
    ISeriesRenderPassData getCurrentRenderPassData();
}
