// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

import android.content.Context;
import com.scichart.charting.numerics.labelProviders.NumericLabelProvider;
import com.scichart.charting.numerics.tickProviders.NumericTickProvider;
import com.scichart.data.model.DoubleRange;

public class NumericAxis extends AxisBase<Double> {
    public NumericAxis(Context context) {
        super(context, new DoubleRange(0d, 10d), new DoubleRange(0d, 10d));
        setLabelProvider(new NumericLabelProvider());
        setTickProvider(new NumericTickProvider());
    }
}
