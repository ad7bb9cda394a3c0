package app.alrilix

import kotlinx.coroutines.flow.Flow
import app.deals.prediction.CompletedRealDealsCounter
import app.flow2.createSharedFlowWithDefaultBuffer
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsManager

class AlriLixViewModel(
    private val dealsManager: DealsManager,
    private val proModeAlriLixUseCase: CompletedRealDealsCounter
) {

    private val mutableState = createSharedFlowWithDefaultBuffer<AlriLixState>()
    val state: Flow<AlriLixState> = mutableState

    /**
     * One object serves RIC and BIN listeners, so both unsubscribe calls remove it by the same
     * reference.
     */
    private val dealsCallback = object : DealsManager.DealsCallback<BinDeal> {
        override fun onRicDeals(ric: String, deals: List<Deal>) {
            // RIC deal lists only feed the counter and never change state.
            proModeAlriLixUseCase.countRealDeals(deals)
        }

        override fun onBinDeal(deal: BinDeal) {
            // Any BIN deal counts as success; its contents are not inspected.
            mutableState.emitValue(AlriLixState.Success)
        }

        override fun onError(errors: List<Error>?) {
            mutableState.emitValue(AlriLixState.Failed(errors))
        }
    }

    fun unsubscribeFromRicDeals() {
        dealsManager.removeRicListener(dealsCallback, TradingType.BIN, "nonric")
    }

    fun unsubscribeFromDeals() {
        dealsManager.removeListener(dealsCallback, TradingType.BIN)
    }
}
