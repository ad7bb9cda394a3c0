// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

/** Told when an annotation becomes selected or unselected. */
public interface OnAnnotationSelectionChangeListener {
    void onSelectionChanged(IAnnotation annotation, boolean isSelected);
}
