// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.model;

public class DoubleValues extends com.scichart.data.model.SciList<Double> {
    public int size() { return super.size(); }
    public double get(int index, double unused) { return super.get(index); }
    public double[] getItemsArray() {
        double[] out = new double[size()];
        for (int i = 0; i < out.length; i++) out[i] = get(i);
        return out;
    }
}
