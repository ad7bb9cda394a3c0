/*
 * Runs one update after another for a single owner and collects listeners for it. Each call to the
 * update method takes the previous step's future from nIQSBGRn7yOAGCPL9gAaozpATqYZA and chains the
 * new action behind it on the bsacAtoLi2qDRcsApKc327Ms helper. It then traces the resulting future
 * under a span named after the owner. Listener additions and the lock that guards them are shared
 * with outside callers through accessors.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

class OkyVdd9LJB4vnbBfSrOf2bKgNpH {
  private final vfaIaykPB4i6o BOuyV5uft9OQgswE7RW40Z;
  // Guards additions to the listener list.
  private final Object uLSJ20eQJY6;
  /**
   * Holds whatever list was last installed; the add method appends to the current list, so a list
   * passed to the setter becomes the live one.
   */
  private List rAoMIH7y5zbOyd5a2;
  private final ListenableFuture nNiFTJkQ1L9q5hTupQa0gw;
  private final String zB06gahsc2MUSR;
  private final oV2j8Dn22olovmQc5 nIQSBGRn7yOAGCPL9gAaozpATqYZA;
  private final oV2j8Dn22olovmQc5 xoR2X884xD;
  private final com.google.common.util.concurrent.tKrTG0cDphRg7l2C bsacAtoLi2qDRcsApKc327Ms;
  private final JR62hzhv6tbHcxROpILBzUln LxVPl76J2U10kiyC6UT;

  /**
   * Returns the listener lock; hold it while reading the list so reads do not overlap with
   * additions.
   */
  final Object LxVPl76J2U10kiyC6UT() {
    return uLSJ20eQJY6;
  }

  /**
   * Swaps the entire listener list, not under the lock, so later additions go into the new list.
   */
  final void WXWEMZw1I7agHNwIrsFniBY7oMJWL(List list) {
    this.rAoMIH7y5zbOyd5a2 = list;
  }

  final ListenableFuture bsacAtoLi2qDRcsApKc327Ms(com.google.common.util.concurrent.SZlsKvW23WTIKls action, Executor executor, Object tracer) {
    // Forwards the action and executor to the owner; the owner always receives null as its third
    // argument.
    return BOuyV5uft9OQgswE7RW40Z.nNiFTJkQ1L9q5hTupQa0gw(action, executor, null);
  }

  final vfaIaykPB4i6o nIQSBGRn7yOAGCPL9gAaozpATqYZA() {
    return BOuyV5uft9OQgswE7RW40Z;
  }

  OkyVdd9LJB4vnbBfSrOf2bKgNpH(vfaIaykPB4i6o owner, mlljFtwd40IoLjg syncInterfacePool,
      ListenableFuture currentLastStep,  boolean internalIStateMutate, String verboseName) {
    // Receives this before the remaining fields are assigned, so the helper it builds must not
    // read them while the constructor is still running.
    this.nIQSBGRn7yOAGCPL9gAaozpATqYZA = new oV2j8Dn22olovmQc5(new OZmLjTgJQSMxHSIfaM19oRFAXQmw(this, null), com.google.common.util.concurrent.IpzxK7qEi6kF.zB06gahsc2MUSR());
    this.uLSJ20eQJY6 = new Object();
    this.rAoMIH7y5zbOyd5a2 = new ArrayList();
    this.BOuyV5uft9OQgswE7RW40Z = owner;
    this.nNiFTJkQ1L9q5hTupQa0gw = currentLastStep;
    this.zB06gahsc2MUSR = owner.zB06gahsc2MUSR();
    // The owner must also be this type, or the constructor throws ClassCastException.
    e1qviDcyA6xws45jVGRrvijGcW3hK internalIStateMutate2 = (e1qviDcyA6xws45jVGRrvijGcW3hK) owner;
    this.xoR2X884xD = new oV2j8Dn22olovmQc5(internalIStateMutate2::bsacAtoLi2qDRcsApKc327Ms, com.google.common.util.concurrent.IpzxK7qEi6kF.zB06gahsc2MUSR());
    this.bsacAtoLi2qDRcsApKc327Ms = com.google.common.util.concurrent.tKrTG0cDphRg7l2C.bsacAtoLi2qDRcsApKc327Ms();
    this.LxVPl76J2U10kiyC6UT = JR62hzhv6tbHcxROpILBzUln.nNiFTJkQ1L9q5hTupQa0gw();
    // Must come after the lock and list are created, because the add method synchronizes on the
    // lock and appends to the list.
    this.zB06gahsc2MUSR((it) -> xoR2X884xD.zB06gahsc2MUSR());
  }

  // Chains the update after the previous step on the sequencer and traces the resulting future.
  public final ListenableFuture nNiFTJkQ1L9q5hTupQa0gw(qZs30d9H05TP2daD.NjmqnaBhHfo0nneNPEkGzv
      updateAction, Executor executor) {
    com.google.common.util.concurrent.SZlsKvW23WTIKls dispatchAction = h0B6xCV52d5CIoi3MV.BOuyV5uft9OQgswE7RW40Z(new zz22rEKtGUYp0saGlwvIBX(updateAction));
    qZs30d9H05TP2daD.qhmKWCYgq2.BOuyV5uft9OQgswE7RW40Z(o8DoZ8f4evSzlyplqs1HwrP857HGV.zB06gahsc2MUSR());
    // The trace span is named by appending the owner's name to "Update ".
    VCuTpminH0APwUAg updateTrace = this.LxVPl76J2U10kiyC6UT.zB06gahsc2MUSR("Update " + this.zB06gahsc2MUSR, EUCaxyynXAaTCNVkyVpGtHFdNjW.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS);

    ListenableFuture previous;
    ListenableFuture ret;
    try {
      // The future of the step queued before this one; the new step is ordered after it.
      previous = this.nIQSBGRn7yOAGCPL9gAaozpATqYZA.zB06gahsc2MUSR();
      // Queues a step over previous ahead of the dispatch, so the dispatch entry below is
      // sequenced after it.
      this.bsacAtoLi2qDRcsApKc327Ms.xoR2X884xD(new EkzsVtEaYQ6zAjUiw2yhEJ(previous), com.google.common.util.concurrent.IpzxK7qEi6kF.zB06gahsc2MUSR());
      ret = this.bsacAtoLi2qDRcsApKc327Ms.xoR2X884xD(h0B6xCV52d5CIoi3MV.nNiFTJkQ1L9q5hTupQa0gw(new
          gIbJJ8aNGgfMYU(this, previous, dispatchAction, executor)), com.google.common.util.concurrent.IpzxK7qEi6kF.zB06gahsc2MUSR());
      // Links cancellation of the returned future to previous, so cancelling this update also
      // reaches the step it waits on.
      com.google.common.util.concurrent.bUtvocQ3aVVPlLVeXS.propagateCancellation(ret, previous);
      com.google.common.util.concurrent.bUtvocQ3aVVPlLVeXS.rAoMIH7y5zbOyd5a2(this.nNiFTJkQ1L9q5hTupQa0gw);
      ret = wxoiSvT9iowUn0G9yVKJybfw4K.zB06gahsc2MUSR(ret);
      // Hands the final wrapped future to the span, so the span can follow the future after the
      // span itself is closed.
      updateTrace.BOuyV5uft9OQgswE7RW40Z(ret);
    } catch (Throwable e) {
      // On failure the span is still closed; a failure while closing is attached to the original
      // error as suppressed, and the original error is rethrown.
      try {
        updateTrace.close();
      } catch (Throwable suppressed) {
        e.addSuppressed(suppressed);
      }

      throw e;
    }

    updateTrace.close();
    return ret;
  }

  final List pqifwFIZ5vHu1iU7w3hKPmrzPb() {
    return this.rAoMIH7y5zbOyd5a2;
  }

  final JR62hzhv6tbHcxROpILBzUln rAoMIH7y5zbOyd5a2() {
    return this.LxVPl76J2U10kiyC6UT;
  }

  final oV2j8Dn22olovmQc5 uLSJ20eQJY6() {
    return this.xoR2X884xD;
  }

  final String xoR2X884xD() {
    return this.zB06gahsc2MUSR;
  }

  /**
   * Takes the same lock returned by the lock accessor, so concurrent additions do not corrupt the
   * list.
   */
  public final void zB06gahsc2MUSR(com.google.common.util.concurrent.SZlsKvW23WTIKls listener) {
    synchronized(this.uLSJ20eQJY6) {
      this.rAoMIH7y5zbOyd5a2.add(listener);
    }
  }
}
