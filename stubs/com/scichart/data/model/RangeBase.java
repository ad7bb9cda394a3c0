// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.data.model;

public abstract class RangeBase<T extends Comparable<T>> implements IRange<T> {
    protected T min;
    protected T max;

    protected RangeBase(T min, T max) { this.min = min; this.max = max; }

    protected abstract T fromDouble(double value);
    protected abstract double toDouble(T value);

    @Override public abstract RangeBase<T> clone();

    @Override public T getMin() { return min; }
    @Override public T getMax() { return max; }
    @Override public void setMin(T min) { this.min = min; }
    @Override public void setMax(T max) { this.max = max; }
    @Override public IRange<T> setMinMax(T min, T max) { this.min = min; this.max = max; return this; }
    @Override public IRange<T> setMinMaxDouble(double min, double max) { this.min = fromDouble(min); this.max = fromDouble(max); return this; }
    @Override public IRange<T> set(IRange<T> other) { this.min = other.getMin(); this.max = other.getMax(); return this; }
    @Override public double getMinAsDouble() { return min == null ? Double.NaN : toDouble(min); }
    @Override public double getMaxAsDouble() { return max == null ? Double.NaN : toDouble(max); }
    @Override public T getDiff() { return fromDouble(getMaxAsDouble() - getMinAsDouble()); }
    @Override public boolean isValueWithinRange(T value) { return value != null && min != null && max != null && value.compareTo(min) >= 0 && value.compareTo(max) <= 0; }
    @Override public boolean isDefined() { return min != null && max != null && !Double.isNaN(getMinAsDouble()) && !Double.isNaN(getMaxAsDouble()); }
    @Override public boolean equals(Object o) {
        if (!(o instanceof RangeBase)) return false;
        RangeBase<?> r = (RangeBase<?>) o;
        return java.util.Objects.equals(min, r.min) && java.util.Objects.equals(max, r.max);
    }
    @Override public int hashCode() { return java.util.Objects.hash(min, max); }
    @Override public String toString() { return getClass().getSimpleName() + "{min=" + min + ", max=" + max + "}"; }
}
