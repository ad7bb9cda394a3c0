/*
 * A single shared RemoteCall whose accept method casts the raw client and listener to the types it
 * expects and reads one static int.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.api.internal.RemoteCall;

final class OlhXQEnBxG7pxfFWXF implements RemoteCall {
    static final OlhXQEnBxG7pxfFWXF zB06gahsc2MUSR = new OlhXQEnBxG7pxfFWXF();

    private OlhXQEnBxG7pxfFWXF() {
    }

    @Override
    public final void accept(Object rawClient, Object rawListener) {
        // A wrong runtime type for either argument throws ClassCastException here.
        Sum5PxrNLxTt1N6B6m8p9vYEZ.SZlsKvW23WTIKls
                listener = (Sum5PxrNLxTt1N6B6m8p9vYEZ.SZlsKvW23WTIKls) rawListener;
        cZHF7oO9Fml3F0v6ytjxiStnu5 client = (cZHF7oO9Fml3F0v6ytjxiStnu5) rawClient;
        int i = pC6hB1xheaEVyygEuUehY.WXWEMZw1I7agHNwIrsFniBY7oMJWL;
    }
}
