// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

import android.content.Context;
import com.scichart.charting.numerics.labelProviders.DateLabelProvider;
import com.scichart.data.model.DateRange;
import java.util.Date;

public class DateAxis extends AxisBase<Date> {
    public DateAxis(Context context) {
        // The axis starts on a day around the current time, until the chart sets its window.
        super(context, new DateRange(new Date(System.currentTimeMillis() - 43_200_000L), new Date(System.currentTimeMillis() + 43_200_000L)), new DateRange(new Date(0), new Date(86_400_000L)));
        setLabelProvider(new DateLabelProvider());
        setIsXAxis(true);
    }
}
