// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.data.model;

import java.util.ArrayList;

public class SciList<T> extends ArrayList<T> implements ISciList<T> {
}
