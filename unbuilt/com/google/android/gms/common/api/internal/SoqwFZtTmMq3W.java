/*
 * Runnable that passes one Result to onSuccess of the object from the dispatcher's
 * BOuyV5uft9OQgswE7RW40Z() and reports the outcome to the dispatcher's handler. Message code 0
 * carries the returned PendingResult, and code 1 carries a thrown RuntimeException. The shared
 * BasePendingResult flag is TRUE only around that call. On every exit the flag is reset to FALSE,
 * the static LxVPl76J2U10kiyC6UT receives the input Result, and a non-null GoogleApiClient gets
 * zap(dispatcher).
 */
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

final class SoqwFZtTmMq3W implements Runnable {

    final Result dDos2r2QC7YCsXlyqtgpILbir;
    final com.google.android.gms.common.api.internal.zacs viZVcDrI54cEtY1vFn2HhCZ4e;

    SoqwFZtTmMq3W(com.google.android.gms.common.api.internal.zacs dispatcher, Result result) {
        this.dDos2r2QC7YCsXlyqtgpILbir = result;
        this.viZVcDrI54cEtY1vFn2HhCZ4e = Objects.requireNonNull(dispatcher);
    }

    @Override
    public final void run() {
        Handler handler;
        Message msg;
        com.google.android.gms.common.api.internal.zacs dispatcher;
        Result result;

        try {
            try {
                BasePendingResult.gexcW06Hd4UWoVJiT.set(Boolean.TRUE);
                dispatcher = this.viZVcDrI54cEtY1vFn2HhCZ4e;
                // checkNotNull throws if BOuyV5uft9OQgswE7RW40Z() returns null. That exception is
                // a RuntimeException, so it ends up as a code 1 message rather than escaping.
                PendingResult pending = Preconditions.checkNotNull(dispatcher.BOuyV5uft9OQgswE7RW40Z()).onSuccess(this.dDos2r2QC7YCsXlyqtgpILbir);

                dispatcher = this.viZVcDrI54cEtY1vFn2HhCZ4e;
                handler = dispatcher.uLSJ20eQJY6();
                msg = handler.obtainMessage(0, pending);
                handler.sendMessage(msg);

            } catch (RuntimeException e) {
                dispatcher = this.viZVcDrI54cEtY1vFn2HhCZ4e;
                handler = dispatcher.uLSJ20eQJY6();
                msg = handler.obtainMessage(1, e);
                handler.sendMessage(msg);

            }
        } catch (Throwable th) {
            // Only throwables other than RuntimeException, or a failure while posting the code 1
            // message, reach here. The same cleanup as the normal path runs before the rethrow.
            BasePendingResult.gexcW06Hd4UWoVJiT.set(Boolean.FALSE);
            com.google.android.gms.common.api.internal.zacs dispatcher3 = this.viZVcDrI54cEtY1vFn2HhCZ4e;
            result = this.dDos2r2QC7YCsXlyqtgpILbir;
            com.google.android.gms.common.api.internal.zacs.LxVPl76J2U10kiyC6UT(result);
            GoogleApiClient client = (GoogleApiClient) dispatcher3.nIQSBGRn7yOAGCPL9gAaozpATqYZA().get();
            if (client != null) {
                client.zap(dispatcher3);
            }
            throw th;
        }
        BasePendingResult.gexcW06Hd4UWoVJiT.set(Boolean.FALSE);
        com.google.android.gms.common.api.internal.zacs dispatcher2 = this.viZVcDrI54cEtY1vFn2HhCZ4e;
        result = this.dDos2r2QC7YCsXlyqtgpILbir;
        com.google.android.gms.common.api.internal.zacs.LxVPl76J2U10kiyC6UT(result);
        GoogleApiClient client = (GoogleApiClient) dispatcher2.nIQSBGRn7yOAGCPL9gAaozpATqYZA().get();
        if (client != null) {
            client.zap(dispatcher2);
        }
    }
}
