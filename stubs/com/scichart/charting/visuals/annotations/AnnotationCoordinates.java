// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.graphics.PointF;

public class AnnotationCoordinates {
    public final PointF pt1 = new PointF();
    public final PointF pt2 = new PointF();
}
