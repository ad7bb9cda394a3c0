// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import com.scichart.charting.visuals.ISciChartSurface;

public interface IAnnotation {
    void attachTo(ISciChartSurface surface);
    void detach();
    boolean isAttached();
    ISciChartSurface getParentSurface();
    Comparable getX1();
    void setX1(Comparable x1);
    Comparable getY1();
    void setY1(Comparable y1);
    Comparable getX2();
    void setX2(Comparable x2);
    Comparable getY2();
    void setY2(Comparable y2);
    boolean isHidden();
    void setIsHidden(boolean hidden);
    AnnotationCoordinateMode getCoordinateMode();
    void setCoordinateMode(AnnotationCoordinateMode mode);
    AnnotationSurfaceEnum getAnnotationSurface();
    void setAnnotationSurface(AnnotationSurfaceEnum surface);
    OnAnnotationSelectionChangeListener getOnAnnotationSelectionChangeListener();
    void setOnAnnotationSelectionChangeListener(OnAnnotationSelectionChangeListener listener);
    OnAnnotationDragListener getOnAnnotationDragListener();
    void setOnAnnotationDragListener(OnAnnotationDragListener listener);
}
