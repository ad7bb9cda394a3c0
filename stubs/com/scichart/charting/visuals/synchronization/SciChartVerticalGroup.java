// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.synchronization;

import com.scichart.charting.visuals.ISciChartSurface;
import java.util.ArrayList;
import java.util.List;

/** Surfaces stacked in one column; the real SDK aligns their Y axis widths. */
public class SciChartVerticalGroup {
    private final List<ISciChartSurface> surfaces = new ArrayList<>();

    public void addSurfaceToGroup(ISciChartSurface surface) { if (!surfaces.contains(surface)) surfaces.add(surface); }
    public void removeSurfaceFromGroup(ISciChartSurface surface) { surfaces.remove(surface); }
    public List<ISciChartSurface> getSurfaces() { return surfaces; }
}
