// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.data.model;

public class DoubleRange extends RangeBase<Double> {
    public DoubleRange() { super(Double.NaN, Double.NaN); }
    public DoubleRange(Double min, Double max) { super(min, max); }
    @Override protected Double fromDouble(double value) { return value; }
    @Override protected double toDouble(Double value) { return value; }
    @Override public DoubleRange clone() { return new DoubleRange(min, max); }
}
