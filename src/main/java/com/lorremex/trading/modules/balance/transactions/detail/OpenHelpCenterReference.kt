/*
 * Wraps a TransactionDetailPresenter as a no-argument function; invoking it delegates through
 * openHelpCenter, which casts the bound receiver and opens the payment-limits help center.
 */
package com.lorremex.trading.modules.balance.transactions.detail

import kotlin.jvm.internal.FunctionReferenceImpl

private class OpenHelpCenterReference(boundReceiver: Any?) : FunctionReferenceImpl(
    0,
    boundReceiver,
    TransactionDetailPresenter::class.java,
    "openPaymentLimitsHelpCenter",
    "openPaymentLimitsHelpCenter()V",
    0
), () -> Any? {
    override fun invoke() {
        openHelpCenter()
    }
    fun openHelpCenter(): Unit = (receiver as TransactionDetailPresenter).openPaymentLimitsHelpCenter()
}
