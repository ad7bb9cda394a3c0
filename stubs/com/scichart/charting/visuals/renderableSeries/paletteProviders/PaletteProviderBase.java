// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries.paletteProviders;

import com.scichart.charting.visuals.renderableSeries.IRenderableSeries;

/** Keeps the series it is attached to, when that series is of the type given. */
public abstract class PaletteProviderBase<T extends IRenderableSeries> implements IPaletteProvider {
    private final Class<T> seriesType;
    private T renderableSeries;

    protected PaletteProviderBase(Class<T> seriesType) {
        this.seriesType = seriesType;
    }

    public T getRenderableSeries() { return renderableSeries; }

    public boolean isAttached() { return renderableSeries != null; }

    @Override public void onAttached(IRenderableSeries series) {
        if (!seriesType.isInstance(series)) {
            throw new IllegalArgumentException("This palette provider colours only " + seriesType.getSimpleName());
        }
        renderableSeries = seriesType.cast(series);
    }

    @Override public void onDetached() { renderableSeries = null; }
}
