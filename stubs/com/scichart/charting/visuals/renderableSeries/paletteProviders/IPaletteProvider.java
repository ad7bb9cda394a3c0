// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries.paletteProviders;

import com.scichart.charting.visuals.renderableSeries.IRenderableSeries;

/** Colours a series point by point; the series tells it when it is attached and before each pass. */
public interface IPaletteProvider {
    void onAttached(IRenderableSeries renderableSeries);

    void onDetached();

    void update();
}
