// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model;

import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries;
import com.scichart.core.observable.ObservableCollection;

public class RenderableSeriesCollection extends ObservableCollection<IRenderableSeries> {
    private final ISciChartSurface surface;

    public RenderableSeriesCollection(ISciChartSurface surface) { this.surface = surface; }

    @Override protected void onItemAdded(IRenderableSeries item) { item.attachTo(surface); }
    @Override protected void onItemRemoved(Object item) { ((IRenderableSeries) item).detach(); }
}
