/*
 * Runnable that holds a callback and an executor until it runs. Running it only drops both
 * references, so the getters return null afterwards.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executor;

final class PJ7w7kiSaIhjscmeupBbAlwL implements Runnable {
    private com.google.common.util.concurrent.qKuXn2bLDLDY03o2Cz
            dDos2r2QC7YCsXlyqtgpILbir;
    private Executor viZVcDrI54cEtY1vFn2HhCZ4e;

    PJ7w7kiSaIhjscmeupBbAlwL(com.google.common.util.concurrent.qKuXn2bLDLDY03o2Cz callback, Executor executor) {
        // Each argument is passed through qZs30d9H05TP2daD.zjDsOMHoIr.pqifwFIZ5vHu1iU7w3hKPmrzPb,
        // and what that returns is stored.
        this.dDos2r2QC7YCsXlyqtgpILbir = qZs30d9H05TP2daD.zjDsOMHoIr.pqifwFIZ5vHu1iU7w3hKPmrzPb(callback);
        this.viZVcDrI54cEtY1vFn2HhCZ4e = qZs30d9H05TP2daD.zjDsOMHoIr.pqifwFIZ5vHu1iU7w3hKPmrzPb(executor);
    }

    /**
     * Returns the stored callback until run() clears it.
     */
    final com.google.common.util.concurrent.qKuXn2bLDLDY03o2Cz zB06gahsc2MUSR() {
        return this.dDos2r2QC7YCsXlyqtgpILbir;
    }

    final Executor nNiFTJkQ1L9q5hTupQa0gw() {
        return this.viZVcDrI54cEtY1vFn2HhCZ4e;
    }

    @Override
    public final void run() {
        // Clears both fields and does nothing else; any call made after this sees null from both
        // getters.
        this.dDos2r2QC7YCsXlyqtgpILbir = null;
        this.viZVcDrI54cEtY1vFn2HhCZ4e = null;
    }
}
