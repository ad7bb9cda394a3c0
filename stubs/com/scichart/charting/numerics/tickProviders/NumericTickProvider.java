// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.tickProviders;

import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.core.model.DoubleValues;

/** Places major ticks at even steps of the visible range; minor ticks halfway between them. */
public class NumericTickProvider {
    protected IAxis axis;
    private int maxTicks = 8;

    public void init(IAxis axis) { this.axis = axis; }
    public void setMaxAutoTicks(int maxTicks) { this.maxTicks = Math.max(1, maxTicks); }

    public DoubleValues getMajorTicks() {
        DoubleValues minor = new DoubleValues();
        DoubleValues major = new DoubleValues();
        updateTicks(minor, major);
        return major;
    }

    protected void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks) {
        minorTicks.clear();
        majorTicks.clear();
        if (axis == null || axis.getVisibleRange() == null || !axis.getVisibleRange().isDefined()) return;
        double min = axis.getVisibleRange().getMinAsDouble();
        double max = axis.getVisibleRange().getMaxAsDouble();
        double step = (max - min) / maxTicks;
        if (step <= 0) return;
        for (int i = 0; i <= maxTicks; i++) {
            majorTicks.add(min + i * step);
            if (i < maxTicks) minorTicks.add(min + (i + 0.5) * step);
        }
    }
}
