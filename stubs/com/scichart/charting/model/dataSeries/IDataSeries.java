// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model.dataSeries;

import com.scichart.data.model.IRange;
import com.scichart.data.model.ISciList;

public interface IDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> {
    ISciList<TX> getXValues();
    int getCount();
    boolean getHasValues();
    void clear();
    IRange<TX> getXRange();
    IRange<TY> getYRange();
    String getSeriesName();
    void setSeriesName(String name);
    void addObserver(IDataSeriesObserver observer);
    void removeObserver(IDataSeriesObserver observer);
}
