// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.labelProviders;

import com.scichart.charting.visuals.axes.IAxis;

public interface ILabelProvider {
    void init(IAxis axis);
    CharSequence formatLabel(Comparable dataValue);
    CharSequence formatCursorLabel(Comparable dataValue);
}
