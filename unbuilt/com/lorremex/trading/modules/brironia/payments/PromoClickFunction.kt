/*
 * Function object that forwards a promo item click to onPromoClick on the presenter it holds as
 * its receiver.
 */
package com.lorremex.trading.modules.brironia.payments

import cashierpromo.CashierPromoAdapterItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PromoClickFunction(p0: Any?): FunctionReferenceImpl(1, p0, CashierPaymentMethodsPresenter::class.java, "onPromoClick", "onPromoClick(Lcom/lorremex/trading/modules/delegate/cashierpromo/CashierPromoAdapterItem;)V", 0), Function1<CashierPromoAdapterItem, Unit> {
    /**
     * A receiver of any other type throws ClassCastException here.
     */
    override fun invoke(p1: CashierPromoAdapterItem) {
        (this.receiver as CashierPaymentMethodsPresenter).onPromoClick(p1)
    }
}
