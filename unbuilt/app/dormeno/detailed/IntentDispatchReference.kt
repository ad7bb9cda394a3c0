/*
 * Wraps a DetailedMelneToViewModel receiver as a function from DetailedMelneToIntent to Unit. This
 * lets the view model's onIntent be passed wherever a plain callback is expected.
 */
package app.dormeno.detailed

import app.prediction.state.DetailedMelneToIntent
import evtaNix.DetailedMelneToViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DetailedMelneToViewModel.onIntent.
internal class IntentDispatchReference(
    receiver: Any,
) : FunctionReferenceImpl(1, receiver, DetailedMelneToViewModel::class.java, "onIntent", "onIntent(Lcom/lorremex/trading/modules/dormeNo/melneTo/detailed/state/DetailedMelneToIntent;)V", 0),
    Function1<DetailedMelneToIntent, Unit> {
    /**
     * This is the Function1 entry point. It only delegates, so intents reach the view model in the
     * order invoke is called.
     */
    override fun invoke(p1: DetailedMelneToIntent) {
        onIntent(p1)
    }

    /**
     * Anything other than a DetailedMelneToViewModel receiver fails on the first
     * intent.
     */
    fun onIntent(p0: DetailedMelneToIntent) {
        (this.receiver as DetailedMelneToViewModel).onIntent(p0)
    }
}
