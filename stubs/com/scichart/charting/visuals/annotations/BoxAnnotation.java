// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BoxAnnotation extends AnnotationBase {
    public BoxAnnotation(Context context) { super(context); }
    public BoxAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }

    private View contentView;

    public View getContentView() { return contentView; }
    /** The view that fills the box. */
    public void setContentView(View view) {
        if (contentView != null) removeView(contentView);
        contentView = view;
        if (view != null) addView(view);
    }
}
