// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model;

import com.scichart.charting.modifiers.IChartModifier;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.core.observable.ObservableCollection;

public class ChartModifierCollection extends ObservableCollection<IChartModifier> {
    private final ISciChartSurface surface;

    public ChartModifierCollection(ISciChartSurface surface) { this.surface = surface; }

    @Override protected void onItemAdded(IChartModifier item) { item.attachTo(surface); }
    @Override protected void onItemRemoved(Object item) { ((IChartModifier) item).detach(); }
}
