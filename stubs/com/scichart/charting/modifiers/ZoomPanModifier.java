// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import android.view.MotionEvent;
import com.scichart.charting.ClipMode;
import com.scichart.charting.Direction2D;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.data.model.IRange;

/** Dragging shifts the visible range of the axes in its direction. */
public class ZoomPanModifier extends GestureModifierBase {
    private Direction2D direction = Direction2D.XyDirection;
    private ClipMode clipModeX = ClipMode.StretchAtExtents;
    private boolean zoomExtentsY = true;

    public Direction2D getDirection() { return direction; }
    public void setDirection(Direction2D direction) { this.direction = direction; }
    public ClipMode getClipModeX() { return clipModeX; }
    public void setClipModeX(ClipMode mode) { this.clipModeX = mode; }
    public boolean getZoomExtentsY() { return zoomExtentsY; }
    public void setZoomExtentsY(boolean v) { this.zoomExtentsY = v; }

    @Override public boolean onDown(MotionEvent e) { return true; }

    /**
     * Pans only: clipModeX and zoomExtentsY are never read here, whereas the library's
     * ZoomPanModifier applies both while panning.
     */
    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (direction.isX()) pan(getXAxis(), distanceX, true);
        if (direction.isY()) pan(getYAxis(), -distanceY, false);
        return true;
    }

    private static void pan(IAxis axis, float distancePx, boolean horizontal) {
        if (axis == null) return;
        int size = horizontal ? axis.getLayoutWidth() : axis.getLayoutHeight();
        if (size <= 0) return;
        IRange<?> range = axis.getVisibleRange();
        double shift = (range.getMaxAsDouble() - range.getMinAsDouble()) * distancePx / size;
        axis.animateVisibleRangeTo(range.clone().setMinMaxDouble(range.getMinAsDouble() + shift, range.getMaxAsDouble() + shift), 0);
    }
}
