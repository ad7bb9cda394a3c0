// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries.data;

import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.core.framework.IReadWriteLock;
import com.scichart.core.framework.ReadWriteLock;
import com.scichart.core.model.DoubleValues;
import com.scichart.core.model.FloatValues;

public class XSeriesRenderPassData implements ISeriesRenderPassData {
    public final IReadWriteLock lock = new ReadWriteLock();
    public final DoubleValues xValues = new DoubleValues();
    public final FloatValues xCoords = new FloatValues();
    public ICoordinateCalculator xCoordinateCalculator;
    public ICoordinateCalculator yCoordinateCalculator;

    @Override public IReadWriteLock getLock() { return lock; }
    @Override public int pointsCount() { return xValues.size(); }
    @Override public void clear() { xValues.clear(); xCoords.clear(); }
    @Override public ICoordinateCalculator getXCoordinateCalculator() { return xCoordinateCalculator; }
    @Override public ICoordinateCalculator getYCoordinateCalculator() { return yCoordinateCalculator; }
}
