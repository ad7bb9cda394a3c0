// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

import android.graphics.Typeface;

public class FontStyle {
    public final Typeface typeface;
    public final float textSize;
    public final int textColor;
    public final boolean antiAliasing;

    public FontStyle(Typeface typeface, float textSize, int textColor, boolean antiAliasing) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
        this.antiAliasing = antiAliasing;
    }
    public FontStyle(Typeface typeface, float textSize, int textColor) { this(typeface, textSize, textColor, true); }
    public FontStyle(float textSize, int textColor) { this(Typeface.DEFAULT, textSize, textColor, true); }
    public Typeface getTypeface() { return typeface; }
    public float getTextSize() { return textSize; }
    public int getTextColor() { return textColor; }
}
