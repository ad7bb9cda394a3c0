// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

import android.content.Context;
import android.view.View;
import com.scichart.charting.model.dataSeries.IDataSeries;
import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.charting.numerics.coordinateCalculators.LinearCoordinateCalculator;
import com.scichart.charting.numerics.labelProviders.ILabelProvider;
import com.scichart.charting.numerics.tickProviders.NumericTickProvider;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.rangeAnimators.IVisibleRangeAnimator;
import com.scichart.charting.visuals.axes.rangeCalculators.NumericRangeCalculationHelper;
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries;
import com.scichart.core.IServiceContainer;
import com.scichart.core.framework.ISuspendable;
import com.scichart.core.framework.IUpdateSuspender;
import com.scichart.core.framework.UpdateSuspender;
import com.scichart.data.model.IRange;
import com.scichart.drawing.common.FontStyle;
import com.scichart.drawing.common.PenStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An axis that keeps its ranges, styles and listeners; it is a View but draws nothing. */
public abstract class AxisBase<T extends Comparable<T>> extends View implements IAxis, ISuspendable {
    private IRange<T> visibleRange;
    private IRange<T> maximumRange;
    private IRange growBy;
    private AutoRange autoRange = AutoRange.Once;
    private Comparable minimalZoomConstrain;
    private String axisId = "DefaultAxisId";
    private String textFormatting;
    private ILabelProvider labelProvider;
    private NumericTickProvider tickProvider;
    private AxisAlignment axisAlignment = AxisAlignment.Auto;
    private IVisibleRangeAnimator visibleRangeAnimator = new ImmediateRangeAnimator();
    private NumericRangeCalculationHelper rangeCalculationHelper = new NumericRangeCalculationHelper();
    private final List<VisibleRangeChangeListener> rangeListeners = new ArrayList<>();
    private ISciChartSurface parentSurface;
    private boolean isXAxis;
    private int suspendCount;
    private boolean drawLabels = true, drawMajorBands, drawMajorTicks = true, drawMinorTicks, drawMajorGridLines = true, drawMinorGridLines;
    private PenStyle majorTickLineStyle, majorGridLineStyle, minorGridLineStyle;
    private FontStyle tickLabelStyle;
    private AxisTickLabelStyle axisTickLabelStyle;
    private int maxAutoTicks = 10;
    private final int[] axisTitleMargins = new int[4];

    protected AxisBase(Context context, IRange<T> visibleRange, IRange<T> maximumRange) {
        super(context);
        this.visibleRange = visibleRange;
        this.maximumRange = maximumRange;
    }

    public void attachTo(ISciChartSurface surface, boolean isXAxis) {
        this.parentSurface = surface;
        this.isXAxis = isXAxis;
        if (labelProvider != null) labelProvider.init(this);
        if (tickProvider != null) tickProvider.init(this);
        if (visibleRangeAnimator != null) visibleRangeAnimator.attachTo(services());
    }

    private IServiceContainer services() {
        final IAxis self = this;
        return new IServiceContainer() {
            @SuppressWarnings("unchecked")
            @Override public <S> S getService(Class<S> type) {
                if (type.isInstance(self)) return (S) self;
                if (parentSurface != null && type.isInstance(parentSurface)) return (S) parentSurface;
                return null;
            }
            @Override public <S> void registerService(Class<S> type, S service) {}
        };
    }

    public ISciChartSurface getParentSurface() { return parentSurface; }

    @Override public IRange<T> getVisibleRange() { return visibleRange; }

    @SuppressWarnings("unchecked")
    @Override public void setVisibleRange(IRange range) {
        IRange<T> old = visibleRange == null ? null : visibleRange.clone();
        IRange<T> next = (IRange<T>) range;
        coerceVisibleRange(next);
        this.visibleRange = next;
        onVisibleRangeChanged(old, next, visibleRangeAnimator != null && visibleRangeAnimator.isAnimating());
    }

    /** Keeps a new visible range within the axis's limits; the base keeps it as given. */
    protected void coerceVisibleRange(IRange<T> visibleRange) {}

    public void onVisibleRangeChanged(IRange oldRange, IRange newRange, boolean isAnimating) {
        for (VisibleRangeChangeListener l : new ArrayList<>(rangeListeners)) l.onVisibleRangeChanged(this, oldRange, newRange, isAnimating);
    }

    @Override public IRange<T> getMaximumRange() { return maximumRange; }
    public void setMaximumRange(IRange<T> range) {
        this.maximumRange = range;
        if (dataRangeChangeListener != null) dataRangeChangeListener.onDataRangeChanged(this);
    }
    private DataRangeChangeListener dataRangeChangeListener;
    public void setDataRangeChangeListener(DataRangeChangeListener listener) { dataRangeChangeListener = listener; }
    @Override public IRange getGrowBy() { return growBy; }
    @Override public void setGrowBy(IRange growBy) { this.growBy = growBy; }
    @Override public AutoRange getAutoRange() { return autoRange; }
    @Override public void setAutoRange(AutoRange autoRange) { this.autoRange = autoRange; }
    @Override public Comparable getMinimalZoomConstrain() { return minimalZoomConstrain; }
    @Override public void setMinimalZoomConstrain(Comparable value) { this.minimalZoomConstrain = value; }
    @Override public String getAxisId() { return axisId; }
    @Override public void setAxisId(String id) { this.axisId = id; }
    @Override public boolean isXAxis() { return isXAxis; }
    @Override public void setIsXAxis(boolean isXAxis) { this.isXAxis = isXAxis; }

    @Override public void setVisibleRangeChangeListener(VisibleRangeChangeListener listener) {
        rangeListeners.clear();
        if (listener != null) rangeListeners.add(listener);
    }
    public void addVisibleRangeChangeListener(VisibleRangeChangeListener listener) { rangeListeners.add(listener); }
    public void removeVisibleRangeChangeListener(VisibleRangeChangeListener listener) { rangeListeners.remove(listener); }

    @Override public ICoordinateCalculator getCurrentCoordinateCalculator() {
        boolean horizontal = isXAxis || axisAlignment == AxisAlignment.Top || axisAlignment == AxisAlignment.Bottom;
        float size = horizontal ? getLayoutWidth() : getLayoutHeight();
        return new LinearCoordinateCalculator(visibleRange.getMinAsDouble(), visibleRange.getMaxAsDouble(), size, !horizontal);
    }

    @Override public void animateVisibleRangeTo(IRange range, long duration) {
        if (visibleRangeAnimator != null && duration > 0) {
            if (!visibleRangeAnimator.isAttached()) visibleRangeAnimator.attachTo(services());
            visibleRangeAnimator.animate(range, duration);
        } else {
            IRange<T> next = visibleRange.clone();
            next.setMinMaxDouble(range.getMinAsDouble(), range.getMaxAsDouble());
            setVisibleRange(next);
        }
    }

    @Override public CharSequence formatText(Comparable value) {
        if (labelProvider != null) return labelProvider.formatLabel(value);
        return String.valueOf(value);
    }

    @Override public int getLayoutWidth() { return getWidth(); }
    @Override public int getLayoutHeight() { return getHeight(); }
    @Override public AxisAlignment getAxisAlignment() { return axisAlignment; }
    @Override public void setAxisAlignment(AxisAlignment alignment) { this.axisAlignment = alignment; }
    @Override public ILabelProvider getLabelProvider() { return labelProvider; }
    @Override public void setLabelProvider(ILabelProvider provider) { this.labelProvider = provider; if (provider != null) provider.init(this); }
    public NumericTickProvider getTickProvider() { return tickProvider; }
    public void setTickProvider(NumericTickProvider provider) { this.tickProvider = provider; if (provider != null) provider.init(this); }
    @Override public String getTextFormatting() { return textFormatting; }
    @Override public void setTextFormatting(String format) { this.textFormatting = format; }
    public IVisibleRangeAnimator getVisibleRangeAnimator() { return visibleRangeAnimator; }
    public void setVisibleRangeAnimator(IVisibleRangeAnimator animator) { this.visibleRangeAnimator = animator; }
    public NumericRangeCalculationHelper getRangeCalculationHelper() { return rangeCalculationHelper; }
    public void setRangeCalculationHelper(NumericRangeCalculationHelper helper) { this.rangeCalculationHelper = helper; }

    @Override public AxisInfo hitTest(Comparable value) {
        AxisInfo info = new AxisInfo(this);
        info.update(value);
        return info;
    }

    /**
     * The xRanges argument is ignored in this stub, so the result covers all the data of every
     * series on this Y axis, unlike SciChart, which limits it to the data inside those X ranges.
     */
    @Override public IRange getWindowedYRange(Map<String, ?> xRanges) {
        List<IDataSeries<?, ?>> series = new ArrayList<>();
        if (parentSurface != null) {
            for (IRenderableSeries rs : parentSurface.getRenderableSeries()) {
                if (axisId.equals(rs.getYAxisId()) && rs.getDataSeries() != null) series.add(rs.getDataSeries());
            }
        }
        return rangeCalculationHelper.getWindowedYRange(series);
    }

    public boolean getDrawLabels() { return drawLabels; }
    public void setDrawLabels(boolean v) { drawLabels = v; }
    public boolean getDrawMajorBands() { return drawMajorBands; }
    public void setDrawMajorBands(boolean v) { drawMajorBands = v; }
    public boolean getDrawMajorTicks() { return drawMajorTicks; }
    public void setDrawMajorTicks(boolean v) { drawMajorTicks = v; }
    public boolean getDrawMinorTicks() { return drawMinorTicks; }
    public void setDrawMinorTicks(boolean v) { drawMinorTicks = v; }
    public boolean getDrawMajorGridLines() { return drawMajorGridLines; }
    public void setDrawMajorGridLines(boolean v) { drawMajorGridLines = v; }
    public boolean getDrawMinorGridLines() { return drawMinorGridLines; }
    public void setDrawMinorGridLines(boolean v) { drawMinorGridLines = v; }
    public PenStyle getMajorTickLineStyle() { return majorTickLineStyle; }
    public void setMajorTickLineStyle(PenStyle s) { majorTickLineStyle = s; }
    public PenStyle getMajorGridLineStyle() { return majorGridLineStyle; }
    public void setMajorGridLineStyle(PenStyle s) { majorGridLineStyle = s; }
    public PenStyle getMinorGridLineStyle() { return minorGridLineStyle; }
    public void setMinorGridLineStyle(PenStyle s) { minorGridLineStyle = s; }
    public FontStyle getTickLabelStyle() { return tickLabelStyle; }
    public void setTickLabelStyle(FontStyle s) { tickLabelStyle = s; }
    public AxisTickLabelStyle getAxisTickLabelStyle() { return axisTickLabelStyle; }
    public void setAxisTickLabelStyle(AxisTickLabelStyle s) { axisTickLabelStyle = s; }
    public int getMaxAutoTicks() { return maxAutoTicks; }
    public void setMaxAutoTicks(int v) { maxAutoTicks = v; }
    public void setAxisTitleMargins(int left, int top, int right, int bottom) {
        axisTitleMargins[0] = left; axisTitleMargins[1] = top; axisTitleMargins[2] = right; axisTitleMargins[3] = bottom;
    }

    @Override public boolean getIsSuspended() { return suspendCount > 0; }
    @Override public IUpdateSuspender suspendUpdates() { suspendCount++; return new UpdateSuspender(this); }
    @Override public void decrementSuspend() { if (suspendCount > 0) suspendCount--; }
    @Override public void resumeUpdates(IUpdateSuspender suspender) { decrementSuspend(); if (suspendCount == 0) invalidate(); }

    /** The default animator, as every axis has one: this stand-in draws nothing, so a range is applied at once. */
    private final class ImmediateRangeAnimator implements IVisibleRangeAnimator {
        private boolean attached;
        @Override public void attachTo(IServiceContainer serviceContainer) { attached = true; }
        @Override public void detach() { attached = false; }
        @Override public boolean isAttached() { return attached; }
        @Override public void animate(IRange range, long duration) {
            IRange<T> next = visibleRange.clone();
            next.setMinMaxDouble(range.getMinAsDouble(), range.getMaxAsDouble());
            setVisibleRange(next);
        }
        @Override public void cancelAnimation() {}
        @Override public boolean isAnimating() { return false; }
    }
}
