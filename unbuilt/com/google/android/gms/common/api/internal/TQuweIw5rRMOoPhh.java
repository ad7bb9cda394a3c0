/*
 * Holds tagged LifecycleCallback objects plus an int stage, and fans each host lifecycle event out
 * to every registered callback. Each event method sets the stage before notifying: 1 on create, 2
 * on start, 3 on resume, 4 on stop and 5 on destroy, with 0 meaning nothing has been dispatched
 * yet. The bundle given to create is kept and handed back by gexcW06Hd4UWoVJiT().
 */
package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class TQuweIw5rRMOoPhh {

    private final Map zB06gahsc2MUSR = Collections.synchronizedMap(new FAokjsClkhEYE.d8ucud756CAXERiu5());
    private int nNiFTJkQ1L9q5hTupQa0gw = 0;
    private Bundle BOuyV5uft9OQgswE7RW40Z;

    /**
     * True once create has run, and it stays true through stop and destroy because no method sets
     * the stage back to 0.
     */
    final boolean BOuyV5uft9OQgswE7RW40Z() {
        return nNiFTJkQ1L9q5hTupQa0gw > 0;
    }

    final void LxVPl76J2U10kiyC6UT(int requestCode, int resultCode, Intent data) {
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    final void WXWEMZw1I7agHNwIrsFniBY7oMJWL() {
        nNiFTJkQ1L9q5hTupQa0gw = 5;
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().onDestroy();
        }
    }

    /**
     * True for stages 2 through 5, so it also holds after stop (4) and destroy (5), not only while
     * started.
     */
    final boolean bsacAtoLi2qDRcsApKc327Ms() {
        return nNiFTJkQ1L9q5hTupQa0gw >= 2;
    }

    final Bundle gexcW06Hd4UWoVJiT() {
        return BOuyV5uft9OQgswE7RW40Z;
    }

    final void nIQSBGRn7yOAGCPL9gAaozpATqYZA() {
        nNiFTJkQ1L9q5hTupQa0gw = 2;
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().onStart();
        }
    }

    final void nNiFTJkQ1L9q5hTupQa0gw(String key, LifecycleCallback callback) {
        if (zB06gahsc2MUSR.containsKey(key)) {
            // The capacity 59 is the combined length of the two fixed pieces, 27 plus 32
            // characters. A null key is counted as the four characters of "null".
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(key).length() + 59)
                    .append("LifecycleCallback with tag ")
                    .append(key)
                    .append(" already added to this fragment.")
                    .toString());
        } else {
            zB06gahsc2MUSR.put(key, callback);
            // Only when create has already been dispatched is a task built from this holder, the
            // callback and its tag posted to a main-looper handler. Callbacks added before create
            // get no such task.
            if (nNiFTJkQ1L9q5hTupQa0gw > 0) {
                Looper mainLooper = Looper.getMainLooper();
                new com.google.android.gms.internal.common.gBtV5ptUZY7M8FRwcMj3ULlw(mainLooper).post(new uatCGXfUuSR57bS6wAR(this, callback, key));
            }
        }
    }

    final int njau6iTaikR5eQEw() {
        return nNiFTJkQ1L9q5hTupQa0gw;
    }

    final void pqifwFIZ5vHu1iU7w3hKPmrzPb() {
        nNiFTJkQ1L9q5hTupQa0gw = 4;
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().onStop();
        }
    }

    final void rAoMIH7y5zbOyd5a2(Bundle outState) {
        if (outState != null) {
            Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
            for (Map.Entry<String, LifecycleCallback> entry : entries) {
                // Each callback writes into its own fresh Bundle stored under its tag, which is
                // the key create later uses to hand that sub-bundle back. A null outState saves
                // nothing.
                Bundle perCallbackBundle = new Bundle();
                entry.getValue().onSaveInstanceState(perCallbackBundle);
                outState.putBundle(entry.getKey(), perCallbackBundle);
            }
        }
    }

    final void uLSJ20eQJY6() {
        nNiFTJkQ1L9q5hTupQa0gw = 3;
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().onResume();
        }
    }

    final void wH52gpMVbcZ58RD4P(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            entry.getValue().dump(prefix, fd, writer, args);
        }
    }

    final void xoR2X884xD(Bundle bundle) {
        nNiFTJkQ1L9q5hTupQa0gw = 1;
        BOuyV5uft9OQgswE7RW40Z = bundle;
        Set<Map.Entry<String, LifecycleCallback>> entries = zB06gahsc2MUSR.entrySet();
        for (Map.Entry<String, LifecycleCallback> entry : entries) {
            // With no saved bundle, or no entry under a tag, that callback receives null.
            entry.getValue().onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    final LifecycleCallback zB06gahsc2MUSR(String str, Class cls) {
        // Returns null for an unknown tag, while a stored callback of another type makes cast
        // throw ClassCastException.
        return (LifecycleCallback) cls.cast(zB06gahsc2MUSR.get(str));
    }
}
