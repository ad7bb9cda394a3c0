/*
 * Turns a bound presenter into a two-argument function value that forwards an info click, with its
 * bonus id and source type, to openBonusDetails.
 */
package com.lorremex.trading.modules.bonuses

import bonuses.available.CouponSourceType as BonusSourceType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BonusInfoClickRef(receiver: Any?) : FunctionReferenceImpl(
    2,
    receiver,
    BonusListPresenter::class.java,
    "onBonusInfoClick",
    "onBonusInfoClick(Ljava/lang/String;Lcom/lorremex/trading/modules/bonuses/available/BonusSourceType;)V",
    0
), Function2<String, BonusSourceType, Any?> {
    override fun invoke(p1: String, p2: BonusSourceType) {
        onBonusInfoClick(p1, p2)
    }

    /**
     * A receiver that is not a BonusListPresenter throws here, when the click arrives, not at
     * construction.
     */
    fun onBonusInfoClick(bonusId: String, bonusType: BonusSourceType) {
        (this.receiver as BonusListPresenter).openBonusDetails(bonusId, bonusType)
    }
}
