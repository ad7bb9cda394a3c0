// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.framework;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReadWriteLock implements IReadWriteLock {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @Override public void readLock() { lock.readLock().lock(); }
    @Override public void readUnlock() { lock.readLock().unlock(); }
    @Override public void writeLock() { lock.writeLock().lock(); }
    @Override public void writeUnlock() { lock.writeLock().unlock(); }
}
