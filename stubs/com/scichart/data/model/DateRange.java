// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.data.model;

import java.util.Date;

public class DateRange extends RangeBase<Date> {
    public DateRange() { super(null, null); }
    public DateRange(Date min, Date max) { super(min, max); }
    @Override protected Date fromDouble(double value) { return new Date((long) value); }
    @Override protected double toDouble(Date value) { return value.getTime(); }
    @Override public DateRange clone() { return new DateRange(min, max); }
}
