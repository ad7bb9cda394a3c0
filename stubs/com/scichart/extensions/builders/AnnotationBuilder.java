// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.extensions.builders;

import com.scichart.charting.visuals.annotations.AnchorPointAnnotation;
import com.scichart.charting.visuals.annotations.AnnotationBase;
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode;
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint;
import com.scichart.charting.visuals.annotations.LineAnnotationBase;
import com.scichart.charting.visuals.annotations.TextAnnotation;
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint;
import com.scichart.drawing.common.FontStyle;
import com.scichart.drawing.common.PenStyle;

public class AnnotationBuilder<T extends AnnotationBase> {
    protected final T annotation;

    public AnnotationBuilder(T annotation) { this.annotation = annotation; }

    public AnnotationBuilder<T> withCoordinateMode(AnnotationCoordinateMode mode) { annotation.setCoordinateMode(mode); return this; }
    public AnnotationBuilder<T> withAnnotationSurface(AnnotationSurfaceEnum surface) { annotation.setAnnotationSurface(surface); return this; }
    public AnnotationBuilder<T> withX1(Comparable x1) { annotation.setX1(x1); return this; }
    public AnnotationBuilder<T> withX2(Comparable x2) { annotation.setX2(x2); return this; }
    public AnnotationBuilder<T> withY1(Comparable y1) { annotation.setY1(y1); return this; }
    public AnnotationBuilder<T> withY2(Comparable y2) { annotation.setY2(y2); return this; }
    public AnnotationBuilder<T> withPadding(int padding) { annotation.setPadding(padding, padding, padding, padding); return this; }
    public AnnotationBuilder<T> withBackgroundColor(int color) { annotation.setBackgroundColor(color); return this; }
    public AnnotationBuilder<T> withBackgroundDrawableId(int drawableId) { annotation.setBackgroundResource(drawableId); return this; }
    public AnnotationBuilder<T> withIsEditable(boolean editable) { annotation.setIsEditable(editable); return this; }
    public AnnotationBuilder<T> withHorizontalAnchorPoint(HorizontalAnchorPoint point) {
        if (annotation instanceof AnchorPointAnnotation) ((AnchorPointAnnotation) annotation).setHorizontalAnchorPoint(point);
        return this;
    }
    public AnnotationBuilder<T> withVerticalAnchorPoint(VerticalAnchorPoint point) {
        if (annotation instanceof AnchorPointAnnotation) ((AnchorPointAnnotation) annotation).setVerticalAnchorPoint(point);
        return this;
    }
    public AnnotationBuilder<T> withFontStyle(FontStyle style) {
        if (annotation instanceof TextAnnotation) ((TextAnnotation) annotation).setFontStyle(style);
        return this;
    }
    public AnnotationBuilder<T> withStroke(PenStyle stroke) {
        if (annotation instanceof LineAnnotationBase) ((LineAnnotationBase) annotation).setStroke(stroke);
        return this;
    }
    public T build() { return annotation; }
}
