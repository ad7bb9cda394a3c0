// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.framework;

public interface IUpdateSuspender extends java.io.Closeable {
    @Override void close();
}
