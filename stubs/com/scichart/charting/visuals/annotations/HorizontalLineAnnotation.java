// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalLineAnnotation extends LineAnnotationWithLabelsBase {
    private HorizontalAnchorPoint horizontalGravity = HorizontalAnchorPoint.Right;

    public HorizontalLineAnnotation(Context context) { super(context); }
    public HorizontalLineAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }

    public HorizontalAnchorPoint getHorizontalGravity() { return horizontalGravity; }
    public void setHorizontalGravity(HorizontalAnchorPoint gravity) { this.horizontalGravity = gravity; }
}
