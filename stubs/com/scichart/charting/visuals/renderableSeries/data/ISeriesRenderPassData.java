// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries.data;

import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.core.framework.IReadWriteLock;

public interface ISeriesRenderPassData {
    IReadWriteLock getLock();
    int pointsCount();
    void clear();
    ICoordinateCalculator getXCoordinateCalculator();
    ICoordinateCalculator getYCoordinateCalculator();
}
