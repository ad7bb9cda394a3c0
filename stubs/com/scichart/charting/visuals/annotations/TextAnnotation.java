// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.scichart.drawing.common.FontStyle;

public class TextAnnotation extends AnchorPointAnnotation {
    private final TextView textView;
    private FontStyle fontStyle;

    public TextAnnotation(Context context) { this(context, null); }
    public TextAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public CharSequence getText() { return textView.getText(); }
    public void setText(CharSequence text) { textView.setText(text); }
    public FontStyle getFontStyle() { return fontStyle; }
    public void setFontStyle(FontStyle style) {
        this.fontStyle = style;
        if (style != null) {
            textView.setTextColor(style.textColor);
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.textSize);
            if (style.typeface != null) textView.setTypeface(style.typeface);
        }
    }
    public TextView getTextView() { return textView; }
}
