// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.data.model;

public interface IRange<T extends Comparable<T>> {
    T getMin();
    T getMax();
    void setMin(T min);
    void setMax(T max);
    IRange<T> setMinMax(T min, T max);
    IRange<T> setMinMaxDouble(double min, double max);
    IRange<T> set(IRange<T> other);
    double getMinAsDouble();
    double getMaxAsDouble();
    T getDiff();
    boolean isValueWithinRange(T value);
    boolean isDefined();
    IRange<T> clone();
}
