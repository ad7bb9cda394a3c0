// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model;

import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.AxisBase;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.core.observable.ObservableCollection;

public class AxisCollection extends ObservableCollection<IAxis> {
    private final ISciChartSurface surface;
    private final boolean isXAxes;

    public AxisCollection(ISciChartSurface surface, boolean isXAxes) {
        this.surface = surface;
        this.isXAxes = isXAxes;
    }

    @Override protected void onItemAdded(IAxis item) {
        if (item instanceof AxisBase) ((AxisBase<?>) item).attachTo(surface, isXAxes);
        else item.setIsXAxis(isXAxes);
    }

    public IAxis getAxisById(String id) {
        for (IAxis axis : this) if (id == null || id.equals(axis.getAxisId())) return axis;
        return null;
    }

    public IAxis getDefault() { return isEmpty() ? null : get(0); }
}
