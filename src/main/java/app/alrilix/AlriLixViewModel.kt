/*
 * Turns BIN deal events from DealsManager into a flow of AlriLixState values. subscribe registers
 * one listener object: each single deal emits Success, an error report emits Failed, and batches
 * of deals for a ric go only to the counter and emit nothing. Consumers collect state, and the
 * unsubscribe methods detach the same listener.
 */
package app.alrilix

import kotlinx.coroutines.flow.Flow
import app.deals.prediction.CompletedRealDealsCounter
import app.flow2.createSharedFlowWithDefaultBuffer
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsManager

class AlriLixViewModel(
    private val dealsManager: DealsManager,
    private val proModeAlriLixUseCase: CompletedRealDealsCounter
) {

    private val mutableState = createSharedFlowWithDefaultBuffer<AlriLixState>()
    val state: Flow<AlriLixState> = mutableState

    /**
     * Held in a field so that subscribe and both unsubscribe calls pass the same listener
     * instance.
     */
    private val dealsCallback = object : DealsManager.DealsListener<BinDeal> {
        override fun onRicDeals(ric: String, deals: List<BinDeal>) {
            proModeAlriLixUseCase.countRealDeals(deals)
        }

        override fun onDeal(deal: BinDeal) {
            mutableState.tryEmit(AlriLixState.Success)
        }

        override fun onErrors(errors: List<Error>?) {
            mutableState.tryEmit(AlriLixState.Failed(errors))
        }
    }

    fun subscribe() {
        dealsManager.addListener(dealsCallback, TradingType.BIN)
    }

    fun unsubscribeFromRicDeals() {
        // Uses the fixed ric key "nonric"; the call that undoes subscribe's addListener is
        // unsubscribeFromDeals.
        dealsManager.removeRicListener(dealsCallback, TradingType.BIN, "nonric")
    }

    fun unsubscribeFromDeals() {
        dealsManager.removeListener(dealsCallback, TradingType.BIN)
    }
}
