// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import android.view.MotionEvent;

/** A double tap zooms the surface to the extents of its data. */
public class ZoomExtentsModifier extends GestureModifierBase {
    @Override public boolean onDoubleTap(MotionEvent e) {
        if (getParentSurface() != null) getParentSurface().zoomExtents();
        return true;
    }
}
