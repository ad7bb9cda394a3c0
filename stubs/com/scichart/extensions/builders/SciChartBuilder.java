// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.extensions.builders;

import android.content.Context;
import com.scichart.charting.visuals.annotations.BoxAnnotation;
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation;
import com.scichart.charting.visuals.annotations.TextAnnotation;
import com.scichart.charting.visuals.axes.DateAxis;
import com.scichart.charting.visuals.axes.NumericAxis;

/** Fluent factory of chart parts; init(context) must run before instance(). */
public final class SciChartBuilder {
    private static SciChartBuilder instance;
    private final Context context;

    private SciChartBuilder(Context context) { this.context = context; }

    public static synchronized void init(Context context) { instance = new SciChartBuilder(context.getApplicationContext() != null ? context.getApplicationContext() : context); }

    public static synchronized SciChartBuilder instance() {
        if (instance == null) throw new IllegalStateException("SciChartBuilder.init(context) has not been called");
        return instance;
    }

    public static synchronized void dispose() { instance = null; }

    public AxisBuilder<NumericAxis> newNumericAxis() { return new AxisBuilder<>(new NumericAxis(context)); }
    public AxisBuilder<DateAxis> newDateAxis() { return new AxisBuilder<>(new DateAxis(context)); }
    public AnnotationBuilder<TextAnnotation> newTextAnnotation() { return new AnnotationBuilder<>(new TextAnnotation(context)); }
    public AnnotationBuilder<HorizontalLineAnnotation> newHorizontalLineAnnotation() { return new AnnotationBuilder<>(new HorizontalLineAnnotation(context)); }
    public AnnotationBuilder<BoxAnnotation> newBoxAnnotation() { return new AnnotationBuilder<>(new BoxAnnotation(context)); }
    public ModifierGroupBuilder newModifierGroup() { return new ModifierGroupBuilder(); }
}
