/*
 * Wraps a receiver as a zero-argument function reference that, when invoked, calls
 * BalanceViewModel.loadState on it and returns Unit.
 */
package market.info.ui

import app.balance.viewmodel.BalanceViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadStateFunction(target: Any?) :
    FunctionReferenceImpl(0, target, BalanceViewModel::class.java, "loadState", "loadState()V", 0),
    Function0<Any?> {
    override fun invoke(): Any? {
        callLoadState()
        return Unit
    }

    /**
     * A receiver that is not a BalanceViewModel makes this cast throw.
     */
    fun callLoadState() {
        (this.receiver as BalanceViewModel).loadState()
    }
}
