// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import android.content.Context;
import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.core.utility.touch.ModifierTouchEventArgs;

public abstract class ChartModifierBase implements IChartModifier {
    private ISciChartSurface parentSurface;
    private boolean enabled = true;
    private boolean receiveHandledEvents;
    private String xAxisId = "DefaultAxisId";
    private String yAxisId = "DefaultAxisId";

    @Override public void attachTo(ISciChartSurface surface) { this.parentSurface = surface; onAttached(); }
    @Override public void detach() { onDetached(); this.parentSurface = null; }
    protected void onAttached() {}
    protected void onDetached() {}
    @Override public boolean isAttached() { return parentSurface != null; }
    @Override public ISciChartSurface getParentSurface() { return parentSurface; }
    public Context getContext() { return parentSurface == null ? null : parentSurface.getContext(); }
    @Override public IAxis getXAxis() { return parentSurface == null ? null : parentSurface.getXAxes().getAxisById(xAxisId); }
    @Override public IAxis getYAxis() { return parentSurface == null ? null : parentSurface.getYAxes().getAxisById(yAxisId); }
    public void setXAxisId(String id) { xAxisId = id; }
    public void setYAxisId(String id) { yAxisId = id; }
    @Override public boolean getIsEnabled() { return enabled; }
    @Override public void setIsEnabled(boolean enabled) {
        boolean changed = this.enabled != enabled;
        this.enabled = enabled;
        if (changed) onIsEnabledChanged(enabled);
    }
    protected void onIsEnabledChanged(boolean isEnabled) {}
    @Override public boolean getReceiveHandledEvents() { return receiveHandledEvents; }
    @Override public void setReceiveHandledEvents(boolean receive) { this.receiveHandledEvents = receive; }
    @Override public void onTouch(ModifierTouchEventArgs args) {}
}
