// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.core.utility.touch.ModifierTouchEventArgs;

public interface IChartModifier {
    void attachTo(ISciChartSurface surface);
    void detach();
    boolean isAttached();
    ISciChartSurface getParentSurface();
    IAxis getXAxis();
    IAxis getYAxis();
    boolean getIsEnabled();
    void setIsEnabled(boolean enabled);
    boolean getReceiveHandledEvents();
    void setReceiveHandledEvents(boolean receive);
    void onTouch(ModifierTouchEventArgs args);
}
