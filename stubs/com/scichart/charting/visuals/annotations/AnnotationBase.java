// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.charting.strategyManager.CoordinateSystem;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.core.framework.ISuspendable;
import com.scichart.core.framework.IUpdateSuspender;
import com.scichart.core.framework.UpdateSuspender;

/** An annotation view that keeps its chart coordinates and places itself from its axes when updated. */
public abstract class AnnotationBase extends FrameLayout implements IAnnotation, ISuspendable {
    private ISciChartSurface parentSurface;
    private Comparable x1, y1, x2, y2;
    private boolean hidden;
    private boolean editable;
    private AnnotationCoordinateMode coordinateMode = AnnotationCoordinateMode.Absolute;
    private AnnotationSurfaceEnum annotationSurface = AnnotationSurfaceEnum.AboveChart;
    private String xAxisId = "DefaultAxisId";
    private String yAxisId = "DefaultAxisId";
    private IResizingGrip resizingGrip;
    private DefaultAnnotationSelectionDrawable annotationSelectionDrawable;
    private IAnnotationPlacementStrategy placementStrategy;
    protected final AnnotationCoordinates annotationCoordinates = new AnnotationCoordinates();

    protected AnnotationBase(Context context) { this(context, null); }
    protected AnnotationBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override public void attachTo(ISciChartSurface surface) {
        this.parentSurface = surface;
        this.placementStrategy = initPlacementStrategy(CoordinateSystem.Cartesian);
        onAttached(surface);
        update();
    }
    @Override public void detach() {
        ISciChartSurface old = parentSurface;
        parentSurface = null;
        if (old != null) onDetached(old);
    }
    protected void onAttached(ISciChartSurface surface) {}
    protected void onDetached(ISciChartSurface surface) {}
    @Override public boolean isAttached() { return parentSurface != null; }
    @Override public ISciChartSurface getParentSurface() { return parentSurface; }

    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem) { return null; }
    protected IAnnotationPlacementStrategy getPlacementStrategy() { return placementStrategy; }

    public IAxis getXAxis() { return parentSurface == null ? null : parentSurface.getXAxes().getAxisById(xAxisId); }
    public IAxis getYAxis() { return parentSurface == null ? null : parentSurface.getYAxes().getAxisById(yAxisId); }
    public String getXAxisId() { return xAxisId; }
    public void setXAxisId(String id) { xAxisId = id; }
    public String getYAxisId() { return yAxisId; }
    public void setYAxisId(String id) { yAxisId = id; }

    @Override public Comparable getX1() { return x1; }
    @Override public void setX1(Comparable x1) { this.x1 = x1; update(); }
    @Override public Comparable getY1() { return y1; }
    @Override public void setY1(Comparable y1) { this.y1 = y1; update(); }
    @Override public Comparable getX2() { return x2; }
    @Override public void setX2(Comparable x2) { this.x2 = x2; update(); }
    @Override public Comparable getY2() { return y2; }
    @Override public void setY2(Comparable y2) { this.y2 = y2; update(); }
    public void setPosition(Comparable x1, Comparable y1, Comparable x2, Comparable y2) {
        this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2; update();
    }
    public void setPosition(Comparable x1, Comparable y1) { this.x1 = x1; this.y1 = y1; update(); }

    @Override public boolean isHidden() { return hidden; }
    @Override public void setIsHidden(boolean hidden) { this.hidden = hidden; setVisibility(hidden ? GONE : VISIBLE); }
    public void hide() { setIsHidden(true); }
    public void show() { setIsHidden(false); }
    public boolean isEditable() { return editable; }
    /**
     * Only stores the flag, because this stub handles no touches at all; in the library, a user
     * can select and drag an editable annotation.
     */
    public void setIsEditable(boolean editable) { this.editable = editable; }
    @Override public AnnotationCoordinateMode getCoordinateMode() { return coordinateMode; }
    @Override public void setCoordinateMode(AnnotationCoordinateMode mode) { this.coordinateMode = mode; update(); }
    @Override public AnnotationSurfaceEnum getAnnotationSurface() { return annotationSurface; }
    /**
     * Only stored: no view moves to another layer, whereas the library draws the annotation on the
     * chosen surface.
     */
    @Override public void setAnnotationSurface(AnnotationSurfaceEnum surface) { this.annotationSurface = surface; }
    public IResizingGrip getResizingGrip() { return resizingGrip; }
    public void setResizingGrip(IResizingGrip grip) { this.resizingGrip = grip; }
    public DefaultAnnotationSelectionDrawable getAnnotationSelectionDrawable() { return annotationSelectionDrawable; }
    public void setAnnotationSelectionDrawable(DefaultAnnotationSelectionDrawable d) { this.annotationSelectionDrawable = d; }

    /** True when a pixel coordinate lies inside an axis of the given size. */
    public boolean isCoordinateValid(float coord, int dimension) { return coord >= 0 && coord < dimension; }

    protected static double toDouble(Comparable value) {
        if (value == null) return Double.NaN;
        if (value instanceof java.util.Date) return ((java.util.Date) value).getTime();
        return ((Number) value).doubleValue();
    }

    /** Pixel of a chart (or relative) value along an axis. */
    public float toCoordinate(Comparable value, IAxis axis, boolean relative) {
        double v = toDouble(value);
        if (axis == null || Double.isNaN(v)) return Float.NaN;
        int size = axis.isXAxis() ? axis.getLayoutWidth() : axis.getLayoutHeight();
        if (relative) return (float) (v * size);
        return axis.getCurrentCoordinateCalculator().getCoordinate(v);
    }

    /** The chart value under a pixel of an axis. */
    public Comparable fromCoordinate(float coord, IAxis axis) {
        double value = axis.getCurrentCoordinateCalculator().getDataValue(coord);
        return axis.isXAxis() && axis.getVisibleRange().getMin() instanceof java.util.Date ? (Comparable) new java.util.Date((long) value) : (Comparable) value;
    }

    /** Recomputes the pixel position from x1/y1/x2/y2 through the axes. */
    public void update() {
        IAxis xAxis = getXAxis();
        IAxis yAxis = getYAxis();
        tryUpdate(xAxis == null ? null : xAxis.getCurrentCoordinateCalculator(), yAxis == null ? null : yAxis.getCurrentCoordinateCalculator());
    }

    protected void tryUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        if (xCalculator != null && yCalculator != null) update(xCalculator, yCalculator);
    }

    /**
     * Only fills annotationCoordinates and invalidates. It never asks the placement strategy to
     * lay the view out, so the view does not move, whereas the library positions its annotations
     * on the chart from these coordinates.
     */
    protected void update(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        boolean relX = coordinateMode == AnnotationCoordinateMode.Relative || coordinateMode == AnnotationCoordinateMode.RelativeX;
        boolean relY = coordinateMode == AnnotationCoordinateMode.Relative || coordinateMode == AnnotationCoordinateMode.RelativeY;
        IAxis xAxis = getXAxis();
        IAxis yAxis = getYAxis();
        annotationCoordinates.pt1.set(toCoordinate(x1, xAxis, relX), toCoordinate(y1, yAxis, relY));
        annotationCoordinates.pt2.set(toCoordinate(x2, xAxis, relX), toCoordinate(y2, yAxis, relY));
        invalidate();
    }

    public AnnotationCoordinates getAnnotationCoordinates() { return annotationCoordinates; }

    private OnAnnotationSelectionChangeListener selectionChangeListener;
    private OnAnnotationDragListener dragListener;
    private int suspendCount;

    @Override public OnAnnotationSelectionChangeListener getOnAnnotationSelectionChangeListener() { return selectionChangeListener; }
    @Override public void setOnAnnotationSelectionChangeListener(OnAnnotationSelectionChangeListener listener) { selectionChangeListener = listener; }
    @Override public OnAnnotationDragListener getOnAnnotationDragListener() { return dragListener; }
    @Override public void setOnAnnotationDragListener(OnAnnotationDragListener listener) { dragListener = listener; }
    /** Changing the selection tells the selection listener. */
    @Override public void setSelected(boolean selected) {
        boolean changed = isSelected() != selected;
        super.setSelected(selected);
        if (changed && selectionChangeListener != null) selectionChangeListener.onSelectionChanged(this, selected);
    }

    /** Places the annotation again from its coordinates, unless updates are suspended. */
    public void invalidateElement() { if (suspendCount == 0) update(); }

    @Override public boolean getIsSuspended() { return suspendCount > 0; }
    @Override public IUpdateSuspender suspendUpdates() { suspendCount++; return new UpdateSuspender(this); }
    @Override public void decrementSuspend() { if (suspendCount > 0) suspendCount--; }
    @Override public void resumeUpdates(IUpdateSuspender suspender) { decrementSuspend(); if (suspendCount == 0) update(); }
}
