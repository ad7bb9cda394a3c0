/*
 * Runnable that asks the manager's ZkpzRv1XMA224N() object to cancel availability error
 * notifications for the manager's IK1J8FwJAln() value.
 */
package com.google.android.gms.common.api.internal;

import java.util.Objects;

final class NjmqnaBhHfo0nneNPEkGzv implements Runnable {

    final zaar dDos2r2QC7YCsXlyqtgpILbir;

    NjmqnaBhHfo0nneNPEkGzv(zaar clientManager) {
        this.dDos2r2QC7YCsXlyqtgpILbir = Objects.requireNonNull(clientManager);
    }

    @Override
    public final void run() {
        zaar clientManager = this.dDos2r2QC7YCsXlyqtgpILbir;
        clientManager.ZkpzRv1XMA224N().cancelAvailabilityErrorNotifications(clientManager.IK1J8FwJAln());
    }
}
