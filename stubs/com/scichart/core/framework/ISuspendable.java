// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.framework;

public interface ISuspendable {
    boolean getIsSuspended();
    IUpdateSuspender suspendUpdates();
    void decrementSuspend();
    void resumeUpdates(IUpdateSuspender suspender);
}
