// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes.rangeAnimators;

import com.scichart.core.IServiceContainer;
import com.scichart.data.model.IRange;

public interface IVisibleRangeAnimator {
    void attachTo(IServiceContainer serviceContainer);
    void detach();
    boolean isAttached();
    void animate(IRange range, long duration);
    void cancelAnimation();
    boolean isAnimating();
}
