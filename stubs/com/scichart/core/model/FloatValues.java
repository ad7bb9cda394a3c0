// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.model;

public class FloatValues extends com.scichart.data.model.SciList<Float> {
}
