// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.utility;

public final class ColorUtil {
    private ColorUtil() {}
    public static final int Transparent = 0x00000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Black = 0xFF000000;
    /** The colour with its alpha scaled by alphaFactor (0..1). */
    public static int argb(int color, float alphaFactor) {
        int alpha = Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, alphaFactor)));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
    public static int argb(int a, int r, int g, int b) { return (a << 24) | (r << 16) | (g << 8) | b; }
}
