// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalLineAnnotation extends LineAnnotationWithLabelsBase {
    public VerticalLineAnnotation(Context context) { super(context); }
    public VerticalLineAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }
}
