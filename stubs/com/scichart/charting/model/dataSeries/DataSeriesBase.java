// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.model.dataSeries;

import com.scichart.data.model.DateRange;
import com.scichart.data.model.DoubleRange;
import com.scichart.data.model.IRange;
import com.scichart.data.model.ISciList;
import com.scichart.data.model.SciList;
import com.scichart.core.framework.ISuspendable;
import com.scichart.core.framework.IUpdateSuspender;
import com.scichart.core.framework.UpdateSuspender;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps its points in plain lists, x values first; y columns are kept by the subclasses. Like the
 * library's series, it may be changed on any thread: each change and each range read holds its lock.
 */
public abstract class DataSeriesBase<TX extends Comparable<TX>, TY extends Comparable<TY>> implements IDataSeries<TX, TY>, ISuspendable {
    public static final int DATA_CHANGED = 1;
    protected final Class<TX> xType;
    protected final Class<TY> yType;
    protected final SciList<TX> xValues = new SciList<>();
    private final List<IDataSeriesObserver> observers = new ArrayList<>();
    private String seriesName;
    private boolean acceptsUnsortedData;
    private int fifoCapacity;

    protected DataSeriesBase(Class<TX> xType, Class<TY> yType) {
        this.xType = xType;
        this.yType = yType;
    }

    protected abstract List<SciList<TY>> yColumns();

    @Override public ISciList<TX> getXValues() { return xValues; }
    @Override public int getCount() { return xValues.size(); }
    @Override public boolean getHasValues() { return !xValues.isEmpty(); }
    @Override public String getSeriesName() { return seriesName; }
    @Override public void setSeriesName(String name) { this.seriesName = name; }
    public boolean getAcceptsUnsortedData() { return acceptsUnsortedData; }
    /**
     * The flag is only stored here, and no append checks the order of the x values against it,
     * whereas SciChart checks appended data for unsorted x values when this flag is false.
     */
    public void setAcceptsUnsortedData(boolean accepts) { this.acceptsUnsortedData = accepts; }
    public int getFifoCapacity() { return fifoCapacity; }
    public void setFifoCapacity(int capacity) { this.fifoCapacity = capacity; }

    @Override public void addObserver(IDataSeriesObserver observer) { if (!observers.contains(observer)) observers.add(observer); }
    @Override public void removeObserver(IDataSeriesObserver observer) { observers.remove(observer); }

    private int suspendCount;
    private boolean changedWhileSuspended;

    /** While suspended, observers hear nothing; the last resume tells them once if anything changed. */
    @Override public boolean getIsSuspended() { return suspendCount > 0; }
    @Override public IUpdateSuspender suspendUpdates() { suspendCount++; return new UpdateSuspender(this); }
    @Override public void decrementSuspend() { if (suspendCount > 0) suspendCount--; }
    @Override public void resumeUpdates(IUpdateSuspender suspender) {
        decrementSuspend();
        if (suspendCount == 0 && changedWhileSuspended) {
            changedWhileSuspended = false;
            notifyChanged();
        }
    }

    protected void notifyChanged() {
        if (fifoCapacity > 0) {
            while (xValues.size() > fifoCapacity) removeRowNoNotify(0);
        }
        if (suspendCount > 0) { changedWhileSuspended = true; return; }
        for (IDataSeriesObserver o : new ArrayList<>(observers)) o.onDataSeriesChanged(this, DATA_CHANGED);
    }

    private void removeRowNoNotify(int index) {
        xValues.remove(index);
        for (SciList<TY> c : yColumns()) c.remove(index);
    }

    public synchronized void removeAt(int index) { removeRowNoNotify(index); notifyChanged(); }
    public synchronized void removeRange(int startIndex, int count) { for (int i = 0; i < count; i++) removeRowNoNotify(startIndex); notifyChanged(); }
    @Override public synchronized void clear() { xValues.clear(); for (SciList<TY> c : yColumns()) c.clear(); notifyChanged(); }

    public int findIndex(TX x) { return java.util.Collections.binarySearch(xValues, x); }

    @SuppressWarnings("unchecked")
    private <T extends Comparable<T>> IRange<T> rangeOf(List<? extends List<T>> columns, Class<T> type) {
        T min = null, max = null;
        for (List<T> column : columns) for (T v : column) {
            if (v == null || (v instanceof Double && ((Double) v).isNaN())) continue;
            if (min == null || v.compareTo(min) < 0) min = v;
            if (max == null || v.compareTo(max) > 0) max = v;
        }
        if (type == Date.class) return (IRange<T>) new DateRange((Date) min, (Date) max);
        if (min == null) return (IRange<T>) new DoubleRange();
        return (IRange<T>) new DoubleRange(((Number) min).doubleValue(), ((Number) max).doubleValue());
    }

    @Override public synchronized IRange<TX> getXRange() { return rangeOf(java.util.Collections.singletonList(xValues), xType); }
    @Override public synchronized IRange<TY> getYRange() { return rangeOf(yColumns(), yType); }
    /** The largest x value (the last of a sorted series). */
    public TX getXMax() { return getXRange().getMax(); }
}
