// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.data.model.IRange;

public interface IAxisCore {
    IRange getVisibleRange();
    void setVisibleRange(IRange range);
    IRange getMaximumRange();
    IRange getGrowBy();
    void setGrowBy(IRange growBy);
    AutoRange getAutoRange();
    void setAutoRange(AutoRange autoRange);
    Comparable getMinimalZoomConstrain();
    void setMinimalZoomConstrain(Comparable value);
    String getAxisId();
    void setAxisId(String id);
    ICoordinateCalculator getCurrentCoordinateCalculator();
    void setVisibleRangeChangeListener(VisibleRangeChangeListener listener);
    void animateVisibleRangeTo(IRange range, long duration);
    CharSequence formatText(Comparable value);
    boolean isXAxis();
}
