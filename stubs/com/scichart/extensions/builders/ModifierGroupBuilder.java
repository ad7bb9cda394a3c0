// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.extensions.builders;

import com.scichart.charting.ClipMode;
import com.scichart.charting.Direction2D;
import com.scichart.charting.modifiers.IChartModifier;
import com.scichart.charting.modifiers.ModifierGroup;
import com.scichart.charting.modifiers.PinchZoomModifier;
import com.scichart.charting.modifiers.ZoomPanModifier;
import java.util.ArrayList;
import java.util.List;

public class ModifierGroupBuilder {
    private final List<IChartModifier> modifiers = new ArrayList<>();

    public PinchZoomModifierBuilder withPinchZoomModifier() { return new PinchZoomModifierBuilder(); }
    public ZoomPanModifierBuilder withZoomPanModifier() { return new ZoomPanModifierBuilder(); }
    public ModifierGroupBuilder withModifier(IChartModifier modifier) { modifiers.add(modifier); return this; }
    public ModifierGroup build() { return new ModifierGroup(modifiers.toArray(new IChartModifier[0])); }

    public class PinchZoomModifierBuilder {
        private final PinchZoomModifier modifier = new PinchZoomModifier();
        public PinchZoomModifierBuilder withXyDirection(Direction2D direction) { modifier.setDirection(direction); return this; }
        public PinchZoomModifierBuilder withScaleFactor(float factor) { modifier.setScaleFactor(factor); return this; }
        public PinchZoomModifierBuilder withReceiveHandledEvents(boolean receive) { modifier.setReceiveHandledEvents(receive); return this; }
        public PinchZoomModifierBuilder withIsUniformZoom(boolean uniform) { modifier.setIsUniformZoom(uniform); return this; }
        public ModifierGroupBuilder build() { modifiers.add(modifier); return ModifierGroupBuilder.this; }
    }

    public class ZoomPanModifierBuilder {
        private final ZoomPanModifier modifier = new ZoomPanModifier();
        public ZoomPanModifierBuilder withXyDirection(Direction2D direction) { modifier.setDirection(direction); return this; }
        public ZoomPanModifierBuilder withClipModeX(ClipMode mode) { modifier.setClipModeX(mode); return this; }
        public ZoomPanModifierBuilder withZoomExtentsY(boolean v) { modifier.setZoomExtentsY(v); return this; }
        public ZoomPanModifierBuilder withReceiveHandledEvents(boolean receive) { modifier.setReceiveHandledEvents(receive); return this; }
        public ModifierGroupBuilder build() { modifiers.add(modifier); return ModifierGroupBuilder.this; }
    }
}
