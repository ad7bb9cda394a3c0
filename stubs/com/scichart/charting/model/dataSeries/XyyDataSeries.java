// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model.dataSeries;

import com.scichart.data.model.ISciList;
import com.scichart.data.model.SciList;
import java.util.Arrays;
import java.util.List;

public class XyyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBase<TX, TY> {
    protected final SciList<TY> yValues = new SciList<>();
    protected final SciList<TY> y1Values = new SciList<>();

    public XyyDataSeries(Class<TX> xType, Class<TY> yType) { super(xType, yType); }

    @Override protected List<SciList<TY>> yColumns() { return Arrays.asList(yValues, y1Values); }

    public ISciList<TY> getYValues() { return yValues; }
    public ISciList<TY> getY1Values() { return y1Values; }
    public synchronized void append(TX x, TY y, TY y1) { xValues.add(x); yValues.add(y); y1Values.add(y1); notifyChanged(); }
    public synchronized void insert(int index, TX x, TY y, TY y1) { xValues.add(index, x); yValues.add(index, y); y1Values.add(index, y1); notifyChanged(); }
    public synchronized void updateYAt(int index, TY y) { yValues.set(index, y); notifyChanged(); }
    public synchronized void updateY1At(int index, TY y1) { y1Values.set(index, y1); notifyChanged(); }
    public synchronized void update(int index, TY y, TY y1) { yValues.set(index, y); y1Values.set(index, y1); notifyChanged(); }
    public void removeAt(TX x) { int i = xValues.indexOf(x); if (i >= 0) removeAt(i); }
}
