/*
 * Binds a CyteTec instance as a one-argument function over CashbackItemEvent that reflection
 * reports as onIntent.
 */
package cashback.item.ui

import cashback.item.CashbackItemEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import cytetec.CyteTec

@Suppress("FunctionName", "PropertyName")
private class IntentDispatchRef(
    private val receiver: CyteTec,
) : FunctionReferenceImpl(1, receiver, CyteTec::class.java, "onIntent", "onIntent(Lcom/lorremex/trading/modules/cashback/item/state/CashbackItemIntent;)V", 0),
    Function1<CashbackItemEvent, Any?> {
    /**
     * Passes each event to handleIntent on the bound receiver.
     */
    override fun invoke(obj: CashbackItemEvent) = receiver.handleIntent(obj)
}
