// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.framework;

public interface IReadWriteLock {
    void readLock();
    void readUnlock();
    void writeLock();
    void writeUnlock();
}
