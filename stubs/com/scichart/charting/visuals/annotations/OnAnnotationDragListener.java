// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

/** Told when the user starts, moves and ends dragging an annotation. */
public interface OnAnnotationDragListener {
    void onDragStarted(IAnnotation annotation);
    void onDragEnded(IAnnotation annotation);
    void onDragDelta(IAnnotation annotation, float horizontalOffset, float verticalOffset);
}
