// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

import com.scichart.charting.model.dataSeries.IDataSeries;
import com.scichart.charting.model.dataSeries.IDataSeriesObserver;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.pointmarkers.IPointMarker;
import com.scichart.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.scichart.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.scichart.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.scichart.charting.visuals.rendering.RenderPassState;
import com.scichart.drawing.common.IAssetManager2D;
import com.scichart.drawing.common.PenStyle;

/**
 * A series that keeps its data, axes ids and styles; it is updated by its surface but draws nothing.
 * Like the library's, it asks its surface for a pass when its data series changes.
 */
public abstract class BaseRenderableSeries implements IRenderableSeries, IDataSeriesObserver {
    private IDataSeries dataSeries;
    private String xAxisId = "DefaultAxisId";
    private String yAxisId = "DefaultAxisId";
    private ISciChartSurface parentSurface;
    private boolean visible = true;
    private float opacity = 1f;
    private PenStyle strokeStyle;
    private IPointMarker pointMarker;
    private Object paletteProvider;
    private final ISeriesRenderPassData currentRenderPassData = createRenderPassData();
    private int invalidations;

    protected ISeriesRenderPassData createRenderPassData() { return new XSeriesRenderPassData(); }

    @Override public IDataSeries getDataSeries() { return dataSeries; }
    @Override public void setDataSeries(IDataSeries dataSeries) {
        if (this.dataSeries != null) this.dataSeries.removeObserver(this);
        this.dataSeries = dataSeries;
        if (dataSeries != null) dataSeries.addObserver(this);
        invalidateElement();
    }
    @Override public void onDataSeriesChanged(IDataSeries<?, ?> dataSeries, int changeFlags) { invalidateElement(); }
    @Override public String getXAxisId() { return xAxisId; }
    @Override public void setXAxisId(String id) { this.xAxisId = id; }
    @Override public String getYAxisId() { return yAxisId; }
    @Override public void setYAxisId(String id) { this.yAxisId = id; }
    @Override public ISciChartSurface getParentSurface() { return parentSurface; }
    @Override public void attachTo(ISciChartSurface surface) { this.parentSurface = surface; }
    @Override public void detach() { this.parentSurface = null; }
    @Override public IAxis getXAxis() { return parentSurface == null ? null : parentSurface.getXAxes().getAxisById(xAxisId); }
    @Override public IAxis getYAxis() { return parentSurface == null ? null : parentSurface.getYAxes().getAxisById(yAxisId); }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; invalidateElement(); }
    public void setIsVisible(boolean visible) { setVisible(visible); }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public PenStyle getStrokeStyle() { return strokeStyle; }
    public void setStrokeStyle(PenStyle style) { this.strokeStyle = style; invalidateElement(); }
    public IPointMarker getPointMarker() { return pointMarker; }
    public void setPointMarker(IPointMarker marker) { this.pointMarker = marker; invalidateElement(); }
    public Object getPaletteProvider() { return paletteProvider; }
    public void setPaletteProvider(Object provider) {
        if (paletteProvider instanceof IPaletteProvider) ((IPaletteProvider) paletteProvider).onDetached();
        this.paletteProvider = provider;
        if (provider instanceof IPaletteProvider) ((IPaletteProvider) provider).onAttached(this);
        invalidateElement();
    }
    public ISeriesRenderPassData getCurrentRenderPassData() { return currentRenderPassData; }

    /** How many times the series asked to be redrawn. */
    public int getInvalidationCount() { return invalidations; }

    @Override public void invalidateElement() {
        // This counter exists only in the stub; setOpacity, setXAxisId and setYAxisId do not add
        // to it, while the other setters do.
        invalidations++;
        if (parentSurface != null) parentSurface.invalidateElement();
    }

    /** Called by the surface on each render pass. */
    public void onRenderPass(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // Both hooks are empty here, so unless a subclass overrides them a pass only runs the
        // palette provider's update, and the render pass data stays empty, unlike the library,
        // which fills it from the data series and axes on each pass.
        internalUpdate(assetManager, renderPassState);
        if (paletteProvider instanceof IPaletteProvider) ((IPaletteProvider) paletteProvider).update();
        drawSeries(assetManager, renderPassState);
    }

    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState) {}

    protected void drawSeries(IAssetManager2D assetManager, RenderPassState renderPassState) {}
}
