// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.widget.TextView;
import com.scichart.drawing.common.FontStyle;

public class AnnotationLabel extends TextView {
    private FontStyle fontStyle;
    private LabelPlacement labelPlacement = LabelPlacement.Auto;

    public enum LabelPlacement { Auto, Axis, Left, Right, Top, Bottom }

    public AnnotationLabel(Context context) { super(context); }

    public FontStyle getFontStyle() { return fontStyle; }
    public void setFontStyle(FontStyle style) {
        this.fontStyle = style;
        if (style != null) {
            // Only colour and size are applied; the style's typeface is ignored here, unlike
            // SciChart.
            setTextColor(style.textColor);
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.textSize);
        }
    }
    public LabelPlacement getLabelPlacement() { return labelPlacement; }
    public void setLabelPlacement(LabelPlacement placement) { this.labelPlacement = placement; }
}
