/*
 * Turns a bound presenter into a one-argument function value that passes a clicked bonus id, a
 * Long, to showBonusSheet, casting the receiver on every call.
 */
package com.lorremex.trading.modules.bonuses

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TorriLinClickRef(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    BonusListPresenter::class.java,
    "onTorriLinClick",
    "onTorriLinClick(J)V",
    0
), Function1<Long, Any?> {
    override fun invoke(p1: Long) {
        onTorriLinClick(p1)
    }

    fun onTorriLinClick(bonusId: Long) {
        (this.receiver as BonusListPresenter).showBonusSheet(bonusId)
    }
}
