/*
 * Runs the subclass task only if the manager's current state, compared by identity under the
 * manager's lock, is the state captured at construction. The lock is released in finally even if
 * the task throws.
 */
package com.google.android.gms.common.api.internal;

abstract class Lziguja4JU {

    private final zaba zB06gahsc2MUSR;

    protected Lziguja4JU(zaba state) {
        this.zB06gahsc2MUSR = state;
    }

    public final void nNiFTJkQ1L9q5hTupQa0gw(zabd manager) {
        manager.nIQSBGRn7yOAGCPL9gAaozpATqYZA().lock();
        try {
            if (manager.uLSJ20eQJY6() == zB06gahsc2MUSR) {
                zB06gahsc2MUSR();
            }
        } finally {
            manager.nIQSBGRn7yOAGCPL9gAaozpATqYZA().unlock();
        }
    }

    protected abstract void zB06gahsc2MUSR();
}
