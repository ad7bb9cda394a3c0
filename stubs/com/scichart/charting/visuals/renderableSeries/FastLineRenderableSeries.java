// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.renderableSeries;

public class FastLineRenderableSeries extends BaseRenderableSeries {
    private boolean isDigitalLine;
    public boolean getIsDigitalLine() { return isDigitalLine; }
    public void setIsDigitalLine(boolean v) { isDigitalLine = v; }
}
