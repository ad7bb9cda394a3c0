// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.labelProviders;

import com.scichart.charting.visuals.axes.IAxis;

public abstract class LabelProviderBase implements ILabelProvider {
    protected IAxis axis;

    @Override public void init(IAxis axis) { this.axis = axis; }

    protected static double toDouble(Comparable value) {
        if (value instanceof java.util.Date) return ((java.util.Date) value).getTime();
        return ((Number) value).doubleValue();
    }

    @Override public CharSequence formatLabel(Comparable dataValue) { return formatLabel(toDouble(dataValue)); }
    @Override public CharSequence formatCursorLabel(Comparable dataValue) { return formatCursorLabel(toDouble(dataValue)); }

    public abstract CharSequence formatLabel(double dataValue);
    public CharSequence formatCursorLabel(double dataValue) { return formatLabel(dataValue); }
}
