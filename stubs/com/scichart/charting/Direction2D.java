// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting;

public enum Direction2D {
    XDirection, YDirection, XyDirection;
    public boolean isX() { return this != YDirection; }
    public boolean isY() { return this != XDirection; }
}
