// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomAnnotation extends AnchorPointAnnotation {
    private View contentView;

    public CustomAnnotation(Context context) { super(context); }
    public CustomAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }

    public View getContentView() { return contentView; }
    public void setContentView(View view) {
        if (contentView != null) removeView(contentView);
        contentView = view;
        if (view != null) addView(view);
    }
}
