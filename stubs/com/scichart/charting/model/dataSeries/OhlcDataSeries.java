// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model.dataSeries;

import com.scichart.data.model.ISciList;
import com.scichart.data.model.SciList;
import java.util.Arrays;
import java.util.List;

public class OhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesBase<TX, TY> {
    protected final SciList<TY> openValues = new SciList<>();
    protected final SciList<TY> highValues = new SciList<>();
    protected final SciList<TY> lowValues = new SciList<>();
    protected final SciList<TY> closeValues = new SciList<>();

    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) { super(xType, yType); }

    @Override protected List<SciList<TY>> yColumns() { return Arrays.asList(openValues, highValues, lowValues, closeValues); }

    public ISciList<TY> getOpenValues() { return openValues; }
    public ISciList<TY> getHighValues() { return highValues; }
    public ISciList<TY> getLowValues() { return lowValues; }
    public ISciList<TY> getCloseValues() { return closeValues; }

    public synchronized void append(TX x, TY open, TY high, TY low, TY close) {
        xValues.add(x); openValues.add(open); highValues.add(high); lowValues.add(low); closeValues.add(close);
        notifyChanged();
    }
    public synchronized void insert(int index, TX x, TY open, TY high, TY low, TY close) {
        xValues.add(index, x); openValues.add(index, open); highValues.add(index, high); lowValues.add(index, low); closeValues.add(index, close);
        notifyChanged();
    }
    public synchronized void update(int index, TY open, TY high, TY low, TY close) {
        openValues.set(index, open); highValues.set(index, high); lowValues.set(index, low); closeValues.set(index, close);
        notifyChanged();
    }
}
