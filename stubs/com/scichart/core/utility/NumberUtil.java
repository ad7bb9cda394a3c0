// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.utility;

public final class NumberUtil {
    private NumberUtil() {}
    public static float constrain(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static double constrain(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }
    public static int constrain(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
