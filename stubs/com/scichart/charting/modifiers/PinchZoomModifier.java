// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import android.view.ScaleGestureDetector;
import com.scichart.charting.Direction2D;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.data.model.IRange;

/** Pinching scales the visible range of the axes in its direction around its centre. */
public class PinchZoomModifier extends GestureModifierBase {
    private Direction2D direction = Direction2D.XyDirection;
    private float scaleFactor = 1f;
    private boolean isUniformZoom;
    private boolean scaleInProgress;

    public Direction2D getDirection() { return direction; }
    public void setDirection(Direction2D direction) { this.direction = direction; }
    public float getScaleFactor() { return scaleFactor; }
    public void setScaleFactor(float f) { this.scaleFactor = f; }
    public boolean getIsUniformZoom() { return isUniformZoom; }
    public void setIsUniformZoom(boolean v) { this.isUniformZoom = v; }

    public boolean isScaleInProgress() { return scaleInProgress; }

    @Override public boolean onScaleBegin(ScaleGestureDetector detector) { scaleInProgress = true; return true; }
    @Override public void onScaleEnd(ScaleGestureDetector detector) { scaleInProgress = false; }

    @Override public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (factor <= 0) return false;
        double k = 1.0 / Math.pow(factor, scaleFactor);
        if (direction.isX()) zoom(getXAxis(), k);
        if (direction.isY()) zoom(getYAxis(), k);
        return true;
    }

    /**
     * The range is scaled about its own midpoint and set at once. SciChart's PinchZoomModifier
     * zooms about the pinch focus point, so here the centre of the range stays put wherever the
     * fingers are.
     */
    private static void zoom(IAxis axis, double k) {
        if (axis == null) return;
        IRange<?> r = axis.getVisibleRange();
        double mid = (r.getMinAsDouble() + r.getMaxAsDouble()) / 2;
        double half = (r.getMaxAsDouble() - r.getMinAsDouble()) / 2 * k;
        axis.animateVisibleRangeTo(r.clone().setMinMaxDouble(mid - half, mid + half), 0);
    }
}
