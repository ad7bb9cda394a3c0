// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.extensions.builders;

import com.scichart.charting.numerics.labelProviders.ILabelProvider;
import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.AxisBase;
import com.scichart.data.model.IRange;
import com.scichart.drawing.common.FontStyle;
import com.scichart.drawing.common.PenStyle;

public class AxisBuilder<T extends AxisBase<?>> {
    protected final T axis;

    public AxisBuilder(T axis) { this.axis = axis; }

    public AxisBuilder<T> withAutoRangeMode(AutoRange autoRange) { axis.setAutoRange(autoRange); return this; }
    public AxisBuilder<T> withDrawLabels(boolean v) { axis.setDrawLabels(v); return this; }
    public AxisBuilder<T> withDrawMajorBands(boolean v) { axis.setDrawMajorBands(v); return this; }
    public AxisBuilder<T> withDrawMajorGridLines(boolean v) { axis.setDrawMajorGridLines(v); return this; }
    public AxisBuilder<T> withDrawMajorTicks(boolean v) { axis.setDrawMajorTicks(v); return this; }
    public AxisBuilder<T> withDrawMinorGridLines(boolean v) { axis.setDrawMinorGridLines(v); return this; }
    public AxisBuilder<T> withDrawMinorTicks(boolean v) { axis.setDrawMinorTicks(v); return this; }
    public AxisBuilder<T> withGrowBy(IRange growBy) { axis.setGrowBy(growBy); return this; }
    public AxisBuilder<T> withLabelProvider(ILabelProvider provider) { axis.setLabelProvider(provider); return this; }
    public AxisBuilder<T> withMajorGridLineStyle(PenStyle style) { axis.setMajorGridLineStyle(style); return this; }
    public AxisBuilder<T> withMajorTickLineStyle(PenStyle style) { axis.setMajorTickLineStyle(style); return this; }
    public AxisBuilder<T> withMaxAutoTicks(int ticks) { axis.setMaxAutoTicks(ticks); return this; }
    public AxisBuilder<T> withTextFormatting(String format) { axis.setTextFormatting(format); return this; }
    public AxisBuilder<T> withTickLabelStyle(FontStyle style) { axis.setTickLabelStyle(style); return this; }
    public AxisBuilder<T> withVisibility(int visibility) { axis.setVisibility(visibility); return this; }
    public AxisBuilder<T> withAxisId(String id) { axis.setAxisId(id); return this; }
    public T build() { return axis; }
}
