// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import com.scichart.charting.visuals.layout.CanvasLayout;

public interface IAnnotationPlacementStrategy {
    void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams layoutParams);
    boolean isInBounds(AnnotationCoordinates coords, IAnnotationSurface surface);
    void moveAnnotationTo(AnnotationCoordinates initialCoords, float x, float y, IAnnotationSurface surface);
}
