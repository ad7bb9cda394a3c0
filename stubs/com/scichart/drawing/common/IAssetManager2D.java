// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.drawing.common;

/** The real SDK's cache of native drawing resources; the stand-in draws nothing and keeps none. */
public interface IAssetManager2D {
}
