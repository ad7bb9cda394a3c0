// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

public abstract class BrushStyle {
    public abstract boolean isVisible();
}
