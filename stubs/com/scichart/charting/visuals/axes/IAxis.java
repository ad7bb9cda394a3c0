// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

import com.scichart.charting.numerics.labelProviders.ILabelProvider;
import com.scichart.charting.numerics.tickProviders.NumericTickProvider;
import com.scichart.drawing.common.FontStyle;
import com.scichart.data.model.IRange;

public interface IAxis extends IAxisCore {
    int getLayoutWidth();
    int getLayoutHeight();
    AxisAlignment getAxisAlignment();
    void setAxisAlignment(AxisAlignment alignment);
    ILabelProvider getLabelProvider();
    void setLabelProvider(ILabelProvider provider);
    String getTextFormatting();
    void setTextFormatting(String format);
    int getVisibility();
    void setVisibility(int visibility);
    AxisInfo hitTest(Comparable value);
    IRange getWindowedYRange(java.util.Map<String, ?> xRanges);
    void setIsXAxis(boolean isXAxis);
    FontStyle getTickLabelStyle();
    void setTickLabelStyle(FontStyle style);
    AxisTickLabelStyle getAxisTickLabelStyle();
    void setAxisTickLabelStyle(AxisTickLabelStyle style);
    NumericTickProvider getTickProvider();
    void setTickProvider(NumericTickProvider provider);
}
