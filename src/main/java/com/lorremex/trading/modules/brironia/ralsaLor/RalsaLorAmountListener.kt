/*
 * Adapts the presenter's onAmountChanged into an AmountChangeListener that forwards each amount
 * unchanged. Equality and hashing both go through a function reference built from the presenter
 * and the method's JVM signature, which takes a Long and returns nothing.
 */
package com.lorremex.trading.modules.brironia.ralsaLor

import deposit.amountfield.AmountChangeListener
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RalsaLorAmountListener(private val presenter: RalsaLorPresenter) :
    AmountChangeListener, FunctionAdapter {

    // Listeners wrapping the same presenter method compare equal.
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            1, presenter, RalsaLorPresenter::class.java,
            "onAmountChanged", "onAmountChanged(J)V", 0
        )

    override fun equals(other: Any?): Boolean {
        // Only an object that is both a listener and a function adapter can match, and then only
        // when the two delegates are equal.
        if (other is AmountChangeListener && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onAmountChanged(amount: Long) {
        presenter.onAmountChanged(amount)
    }
}
