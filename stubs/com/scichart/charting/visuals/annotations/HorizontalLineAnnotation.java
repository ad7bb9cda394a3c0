// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.view.Gravity;
import android.util.AttributeSet;

public class HorizontalLineAnnotation extends LineAnnotationWithLabelsBase {
    private int horizontalGravity = Gravity.RIGHT;

    public HorizontalLineAnnotation(Context context) { super(context); }
    public HorizontalLineAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getHorizontalGravity() { return horizontalGravity; }
    public void setHorizontalGravity(int gravity) { this.horizontalGravity = gravity; }
}
