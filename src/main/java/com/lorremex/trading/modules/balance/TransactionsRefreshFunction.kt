/*
 * Bound reference to the presenter's onDateSelected. A date passed to invoke goes straight to the
 * presenter captured at construction.
 */
package com.lorremex.trading.modules.balance

import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TransactionsRefreshFunction(
    balanceScreenPresenter: BalanceScreenPresenter
) : FunctionReferenceImpl(
    1,
    balanceScreenPresenter,
    BalanceScreenPresenter::class.java,
    "onDateSelected",
    "onDateSelected(Ljava/time/LocalDate;)V",
    0
), Function1<LocalDate, Any?> {

    /**
     * The receiver is the constructor's presenter.
     */
    override fun invoke(date: LocalDate) {
        (receiver as BalanceScreenPresenter).onDateSelected(date)
    }
}
