// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model;

import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.annotations.IAnnotation;
import com.scichart.core.observable.ObservableCollection;

public class AnnotationCollection extends ObservableCollection<IAnnotation> {
    private final ISciChartSurface surface;

    public AnnotationCollection(ISciChartSurface surface) { this.surface = surface; }

    @Override protected void onItemAdded(IAnnotation item) { item.attachTo(surface); }
    @Override protected void onItemRemoved(Object item) { ((IAnnotation) item).detach(); }
}
