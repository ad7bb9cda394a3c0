/*
 * Delivers one stored ConnectionResult to the client manager held by the owning
 * LyC6ir6cieHbM45lSxz task, but the base class runs this only while that manager still reports the
 * state passed in at construction.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

final class ATaZhpmhermKzw extends Lziguja4JU {

    final ConnectionResult nNiFTJkQ1L9q5hTupQa0gw;
    final LyC6ir6cieHbM45lSxz BOuyV5uft9OQgswE7RW40Z;

    ATaZhpmhermKzw(LyC6ir6cieHbM45lSxz owner, zaba state, ConnectionResult connectionResult) {
        super(state);
        this.nNiFTJkQ1L9q5hTupQa0gw = connectionResult;
        this.BOuyV5uft9OQgswE7RW40Z = Objects.requireNonNull(owner);
    }

    @Override
    public final void zB06gahsc2MUSR() {
        BOuyV5uft9OQgswE7RW40Z.pbND4zcmg3E.kjxoTUP9ruS(nNiFTJkQ1L9q5hTupQa0gw);
    }
}
