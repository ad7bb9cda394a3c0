/*
 * Completion listener that removes its one BasePendingResult from the collection returned by
 * xoR2X884xD() once that result completes. The Status argument is ignored, so every outcome
 * removes it.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

final class RhXXqDZe9L7EUO1zhyT implements PendingResult.StatusListener {

    final BasePendingResult zB06gahsc2MUSR;
    final zaaa nNiFTJkQ1L9q5hTupQa0gw;

    RhXXqDZe9L7EUO1zhyT(zaaa pendingResults, BasePendingResult result) {
        this.zB06gahsc2MUSR = result;
        this.nNiFTJkQ1L9q5hTupQa0gw = Objects.requireNonNull(pendingResults);
    }

    @Override
    public final void onComplete(Status status) {
        nNiFTJkQ1L9q5hTupQa0gw.xoR2X884xD().remove(zB06gahsc2MUSR);
    }
}
