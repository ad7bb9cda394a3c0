// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import com.scichart.drawing.common.PenStyle;

public abstract class LineAnnotationBase extends AnnotationBase {
    private PenStyle stroke;

    protected LineAnnotationBase(Context context) { super(context); }
    protected LineAnnotationBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public PenStyle getStroke() { return stroke; }
    public void setStroke(PenStyle stroke) { this.stroke = stroke; invalidate(); }
}
