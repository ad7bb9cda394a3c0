// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

public interface DataRangeChangeListener {
    void onDataRangeChanged(IAxisCore axis);
}
