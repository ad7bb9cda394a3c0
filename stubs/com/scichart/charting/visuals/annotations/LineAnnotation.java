// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

public class LineAnnotation extends LineAnnotationBase {
    public LineAnnotation(Context context) { super(context); }
    public LineAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }
}
