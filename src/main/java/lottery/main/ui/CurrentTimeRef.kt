/*
 * Lets callers treat a LotteryLandingViewModel as a no-argument function that returns its current
 * server time as a Long.
 */
package lottery.main.ui

import app.flow.LotteryLandingViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LotteryLandingViewModel.getCurrentTimeMs.
private class CurrentTimeRef(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, LotteryLandingViewModel::class.java, "getCurrentTimeMs", "getCurrentTimeMs()J", 0),
    Function0<Any?> {
    /**
     * The stored receiver is cast on each call, so anything other than a LotteryLandingViewModel
     * fails here.
     */
    override fun invoke(): Long {
        return (receiver as LotteryLandingViewModel).getCurrentServerTime()
    }
}
