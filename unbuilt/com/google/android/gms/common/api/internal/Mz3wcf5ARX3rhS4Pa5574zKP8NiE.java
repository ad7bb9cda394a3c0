/*
 * Runnable that, when run, hands one stored sign-in response to the handler's U0lJ08fiYQsA7OCn2LG
 * method on whatever thread executes it.
 */
package com.google.android.gms.common.api.internal;

import java.util.Objects;

final class Mz3wcf5ARX3rhS4Pa5574zKP8NiE implements Runnable {

    final com.google.android.gms.signin.internal.zak dDos2r2QC7YCsXlyqtgpILbir;
    final zacm viZVcDrI54cEtY1vFn2HhCZ4e;

    Mz3wcf5ARX3rhS4Pa5574zKP8NiE(zacm signInHandler, com.google.android.gms.signin.internal.zak signInResponse) {
        this.dDos2r2QC7YCsXlyqtgpILbir = signInResponse;
        this.viZVcDrI54cEtY1vFn2HhCZ4e = Objects.requireNonNull(signInHandler);
    }

    @Override
    public final void run() {
        viZVcDrI54cEtY1vFn2HhCZ4e.U0lJ08fiYQsA7OCn2LG(dDos2r2QC7YCsXlyqtgpILbir);
    }
}
