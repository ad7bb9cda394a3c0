// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.pointmarkers;

import com.scichart.drawing.common.BrushStyle;
import com.scichart.drawing.common.PenStyle;

public interface IPointMarker {
    int getWidth();
    void setWidth(int width);
    int getHeight();
    void setHeight(int height);
    PenStyle getStrokeStyle();
    void setStrokeStyle(PenStyle style);
    BrushStyle getFillStyle();
    void setFillStyle(BrushStyle style);
}
