// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.framework;

public class UpdateSuspender implements IUpdateSuspender {
    private final ISuspendable target;
    private boolean closed;

    public UpdateSuspender(ISuspendable target) { this.target = target; }

    public static void using(ISuspendable target, Runnable action) {
        IUpdateSuspender suspender = target.suspendUpdates();
        try {
            action.run();
        } finally {
            suspender.close();
        }
    }

    @Override public void close() {
        if (closed) return;
        closed = true;
        target.resumeUpdates(this);
    }
}
