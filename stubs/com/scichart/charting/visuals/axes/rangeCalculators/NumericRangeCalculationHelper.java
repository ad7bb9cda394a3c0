// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes.rangeCalculators;

import com.scichart.charting.model.dataSeries.IDataSeries;
import com.scichart.data.model.DoubleRange;
import com.scichart.data.model.IRange;
import java.util.List;

/** Unites the y ranges of the series on an axis. */
public class NumericRangeCalculationHelper {
    public IRange<Double> getWindowedYRange(List<? extends IDataSeries<?, ?>> series) {
        double min = Double.NaN, max = Double.NaN;
        for (IDataSeries<?, ?> s : series) {
            if (s == null || !s.getHasValues()) continue;
            IRange<?> r = s.getYRange();
            if (!r.isDefined()) continue;
            min = Double.isNaN(min) ? r.getMinAsDouble() : Math.min(min, r.getMinAsDouble());
            max = Double.isNaN(max) ? r.getMaxAsDouble() : Math.max(max, r.getMaxAsDouble());
        }
        return new DoubleRange(min, max);
    }
}
