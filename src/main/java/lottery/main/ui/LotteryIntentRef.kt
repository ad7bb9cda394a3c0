/*
 * Turns a LotteryLandingViewModel into a one-argument callback that hands each LotteryEvent,
 * imported here under the name LotteryIntent, to the view model's handleIntent.
 */
package lottery.main.ui

import app.flow.LotteryLandingViewModel
import app.lottery.ui.LotteryEvent as LotteryIntent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LotteryLandingViewModel.onIntent.
private class LotteryIntentRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, LotteryLandingViewModel::class.java, "onIntent", "onIntent(Lcom/lorremex/trading/modules/lottery/main/state/LotteryIntent;)V", 0),
    Function1<LotteryIntent, Any?> {
    /**
     * The result is Unit; a receiver that is not a LotteryLandingViewModel makes the cast throw.
     */
    override fun invoke(p1: LotteryIntent) {
        (receiver as LotteryLandingViewModel).handleIntent(p1)
    }
}
