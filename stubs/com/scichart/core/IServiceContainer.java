// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core;

public interface IServiceContainer {
    <T> T getService(Class<T> type);
    <T> void registerService(Class<T> type, T service);
}
