// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import com.scichart.charting.visuals.ISciChartSurface;
import com.scichart.core.observable.ObservableCollection;
import com.scichart.core.utility.touch.ModifierTouchEventArgs;
import java.util.Arrays;

/** Several modifiers that attach together and receive the same touches in order. */
public class ModifierGroup extends ChartModifierBase {
    private final ObservableCollection<IChartModifier> childModifiers = new ObservableCollection<>();

    public ModifierGroup(IChartModifier... modifiers) { childModifiers.addAll(Arrays.asList(modifiers)); }

    public ObservableCollection<IChartModifier> getChildModifiers() { return childModifiers; }

    @Override public void attachTo(ISciChartSurface surface) {
        super.attachTo(surface);
        for (IChartModifier m : childModifiers) m.attachTo(surface);
    }
    @Override public void detach() {
        for (IChartModifier m : childModifiers) m.detach();
        super.detach();
    }
    @Override public void onTouch(ModifierTouchEventArgs args) {
        if (!getIsEnabled()) return;
        for (IChartModifier m : childModifiers) m.onTouch(args);
    }
}
