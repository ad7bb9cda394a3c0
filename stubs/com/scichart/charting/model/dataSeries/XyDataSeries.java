// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model.dataSeries;

import com.scichart.data.model.ISciList;
import com.scichart.data.model.SciList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBase<TX, TY> {
    protected final SciList<TY> yValues = new SciList<>();

    public XyDataSeries(Class<TX> xType, Class<TY> yType) { super(xType, yType); }

    @Override protected List<SciList<TY>> yColumns() { return Collections.singletonList(yValues); }

    public ISciList<TY> getYValues() { return yValues; }
    public synchronized void append(TX x, TY y) { xValues.add(x); yValues.add(y); notifyChanged(); }
    public synchronized void append(Iterable<TX> xs, Iterable<TY> ys) {
        Iterator<TY> yi = ys.iterator();
        for (TX x : xs) { xValues.add(x); yValues.add(yi.next()); }
        notifyChanged();
    }
    public synchronized void insert(int index, TX x, TY y) { xValues.add(index, x); yValues.add(index, y); notifyChanged(); }
    public synchronized void updateYAt(int index, TY y) { yValues.set(index, y); notifyChanged(); }
    public synchronized void updateXyAt(int index, TX x, TY y) { xValues.set(index, x); yValues.set(index, y); notifyChanged(); }
}
