// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.rendering;

/** What one render pass knows: the size of the series area. The stand-in renders nothing. */
public class RenderPassState {
    public final int viewportWidth;
    public final int viewportHeight;

    public RenderPassState(int viewportWidth, int viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }
}
