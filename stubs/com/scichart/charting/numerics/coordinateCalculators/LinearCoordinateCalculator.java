// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.numerics.coordinateCalculators;

/** Maps [min, max] of the visible range linearly onto [0, size] pixels (flipped for a vertical axis). */
public class LinearCoordinateCalculator implements ICoordinateCalculator {
    private final double min;
    private final double max;
    private final float size;
    private final boolean flipped;

    public LinearCoordinateCalculator(double min, double max, float size, boolean flipped) {
        this.min = min; this.max = max; this.size = size; this.flipped = flipped;
    }
    @Override public float getCoordinate(double dataValue) {
        double fraction = (dataValue - min) / (max - min);
        if (flipped) fraction = 1.0 - fraction;
        return (float) (fraction * size);
    }
    @Override public double getDataValue(float pixelCoordinate) {
        double fraction = pixelCoordinate / (double) size;
        if (flipped) fraction = 1.0 - fraction;
        return min + fraction * (max - min);
    }
}
