/*
 * Turns a bound presenter into a two-argument function value that forwards an apply click, with
 * its bonus id and source type, to onApplyBonus.
 */
package com.lorremex.trading.modules.bonuses

import bonuses.available.CouponSourceType as BonusSourceType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ApplyBonusClickRef(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    BonusListPresenter::class.java,
    "onApplyBonusClick",
    "onApplyBonusClick(Ljava/lang/String;Lcom/lorremex/trading/modules/bonuses/available/BonusSourceType;)V",
    0
), Function2<String, BonusSourceType, Any?> {
    override fun invoke(p1: String, p2: BonusSourceType) {
        onApplyBonusClick(p1, p2)
    }

    /**
     * The receiver is cast on every call, so a receiver of another type fails only when a click
     * arrives.
     */
    fun onApplyBonusClick(bonusId: String, bonusType: BonusSourceType) {
        (this.receiver as BonusListPresenter).onApplyBonus(bonusId, bonusType)
    }
}
