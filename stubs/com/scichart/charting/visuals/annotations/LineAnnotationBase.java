// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import com.scichart.drawing.common.PenStyle;

public abstract class LineAnnotationBase extends AnnotationBase {
    private PenStyle stroke;

    protected LineAnnotationBase(Context context) { super(context); }
    protected LineAnnotationBase(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Draws the line between its two points; the stand-in has no drawing engine, so nothing calls it. */
    protected void internalDraw(Canvas canvas, PointF lineStart, PointF lineEnd) {}

    public PenStyle getStroke() { return stroke; }
    public void setStroke(PenStyle stroke) { this.stroke = stroke; invalidate(); }
}
