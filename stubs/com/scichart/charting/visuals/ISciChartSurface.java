// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals;

import com.scichart.charting.model.AnnotationCollection;
import com.scichart.charting.model.AxisCollection;
import com.scichart.charting.model.ChartModifierCollection;
import com.scichart.charting.model.RenderableSeriesCollection;
import com.scichart.charting.visuals.annotations.IAnnotationSurface;
import com.scichart.core.framework.ISuspendable;

public interface ISciChartSurface extends ISuspendable, IAnnotationSurface {
    AxisCollection getXAxes();
    AxisCollection getYAxes();
    RenderableSeriesCollection getRenderableSeries();
    AnnotationCollection getAnnotations();
    ChartModifierCollection getChartModifiers();
    void invalidateElement();
    void zoomExtents();
    void zoomExtentsX();
    void zoomExtentsY();
    android.content.Context getContext();
}
