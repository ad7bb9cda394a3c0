// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.axes;

/** What lies under a data value on an axis: the value and its formatted text. */
public class AxisInfo {
    private final IAxis axis;
    public Comparable dataValue;
    public CharSequence axisFormattedDataValue;
    public float coordinate;

    public AxisInfo(IAxis axis) { this.axis = axis; }

    public IAxis getAxis() { return axis; }

    public void update(Comparable value) {
        this.dataValue = value;
        double asDouble = value instanceof java.util.Date ? ((java.util.Date) value).getTime() : ((Number) value).doubleValue();
        this.axisFormattedDataValue = axis.formatText(value);
        this.coordinate = axis.getCurrentCoordinateCalculator().getCoordinate(asDouble);
    }
}
