// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.scichart.charting.model.AnnotationCollection;
import com.scichart.charting.model.AxisCollection;
import com.scichart.charting.model.ChartModifierCollection;
import com.scichart.charting.model.RenderableSeriesCollection;
import com.scichart.charting.visuals.annotations.IAnnotation;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries;
import com.scichart.charting.visuals.rendering.RenderPassState;
import com.scichart.core.framework.IUpdateSuspender;
import com.scichart.core.framework.UpdateSuspender;
import com.scichart.data.model.IRange;

/**
 * A chart surface that holds its axes, series, annotations and modifiers. It lays out no
 * plot and draws nothing; each layout or resumed update runs one render pass over its series,
 * on the main thread as the library's surface draws: an invalidation from another thread (a data
 * series appended there) posts its pass to the main thread.
 */
public class SciChartSurface extends FrameLayout implements ISciChartSurface {
    private final AxisCollection xAxes = new AxisCollection(this, true);
    private final AxisCollection yAxes = new AxisCollection(this, false);
    private final RenderableSeriesCollection renderableSeries = new RenderableSeriesCollection(this);
    private final AnnotationCollection annotations = new AnnotationCollection(this) {
        @Override protected void onItemAdded(IAnnotation item) {
            super.onItemAdded(item);
            if (item instanceof View && ((View) item).getParent() == null) addView((View) item);
        }
        @Override protected void onItemRemoved(Object item) {
            super.onItemRemoved(item);
            if (item instanceof View) removeView((View) item);
        }
    };
    private final ChartModifierCollection chartModifiers = new ChartModifierCollection(this);
    private final View renderableSeriesArea;
    private int suspendCount;
    private int theme;
    private int renderPasses;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public SciChartSurface(Context context) { this(context, null); }
    public SciChartSurface(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public SciChartSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderableSeriesArea = new View(context);
        addView(renderableSeriesArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The real SDK checks a runtime licence here. The stand-in has no licence to grant: it keeps
     * no key, and NativeCredentials.checkLicenseValid() stays false whatever is passed.
     */
    public static void setRuntimeLicenseKey(String key) {
        // Refused: nothing is stored.
    }

    @Override public AxisCollection getXAxes() { return xAxes; }
    @Override public AxisCollection getYAxes() { return yAxes; }
    @Override public RenderableSeriesCollection getRenderableSeries() { return renderableSeries; }
    @Override public AnnotationCollection getAnnotations() { return annotations; }
    @Override public ChartModifierCollection getChartModifiers() { return chartModifiers; }
    public View getRenderableSeriesArea() { return renderableSeriesArea; }
    /** The layer over the series that takes the touches: here the series area itself. */
    public IAdornerLayer getAdornerLayer() { return () -> renderableSeriesArea; }
    public void setTheme(int themeId) { this.theme = themeId; }
    public int getTheme() { return theme; }
    @Override public int getLayoutWidth() { return getWidth(); }
    @Override public int getLayoutHeight() { return getHeight(); }

    /** How many render passes have run. */
    public int getRenderPassCount() { return renderPasses; }

    @Override public void invalidateElement() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(this::invalidateElement);
            return;
        }
        if (suspendCount == 0) {
            renderPass();
            invalidate();
        }
    }

    /** The stand-in keeps no drawing resources: every pass gets the same empty asset manager. */
    private static final com.scichart.drawing.common.IAssetManager2D ASSETS = new com.scichart.drawing.common.IAssetManager2D() {};

    private void renderPass() {
        renderPasses++;
        RenderPassState state = new RenderPassState(getWidth(), getHeight());
        for (IRenderableSeries series : renderableSeries) {
            if (series instanceof BaseRenderableSeries && series.isVisible()) ((BaseRenderableSeries) series).onRenderPass(ASSETS, state);
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (IAnnotation a : annotations) if (a instanceof com.scichart.charting.visuals.annotations.AnnotationBase) ((com.scichart.charting.visuals.annotations.AnnotationBase) a).update();
        if (changed) invalidateElement();
    }

    @Override public void zoomExtents() { zoomExtentsX(); zoomExtentsY(); }

    @Override public void zoomExtentsX() {
        for (IAxis axis : xAxes) {
            double min = Double.NaN, max = Double.NaN;
            for (IRenderableSeries s : renderableSeries) {
                if (s.getDataSeries() == null || !s.getDataSeries().getHasValues() || !axis.getAxisId().equals(s.getXAxisId())) continue;
                IRange<?> r = s.getDataSeries().getXRange();
                min = Double.isNaN(min) ? r.getMinAsDouble() : Math.min(min, r.getMinAsDouble());
                max = Double.isNaN(max) ? r.getMaxAsDouble() : Math.max(max, r.getMaxAsDouble());
            }
            if (!Double.isNaN(min)) axis.animateVisibleRangeTo(axis.getVisibleRange().clone().setMinMaxDouble(min, max), 0);
        }
    }

    @Override public void zoomExtentsY() {
        for (IAxis axis : yAxes) {
            IRange<?> r = axis.getWindowedYRange(null);
            if (r.isDefined()) axis.animateVisibleRangeTo(axis.getVisibleRange().clone().setMinMaxDouble(r.getMinAsDouble(), r.getMaxAsDouble()), 0);
        }
    }

    @Override public boolean getIsSuspended() { return suspendCount > 0; }
    @Override public IUpdateSuspender suspendUpdates() { suspendCount++; return new UpdateSuspender(this); }
    @Override public void decrementSuspend() { if (suspendCount > 0) suspendCount--; }
    @Override public void resumeUpdates(IUpdateSuspender suspender) {
        decrementSuspend();
        if (suspendCount == 0) invalidateElement();
    }
}
