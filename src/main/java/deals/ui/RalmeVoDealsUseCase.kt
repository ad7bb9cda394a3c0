package deals.ui

import app.signals.matchesDeal
import app.signals2.ActualRalmeVoState
import app.signals2.SignalState
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import trading.deals.DealsManager

/**
 * The deals opened on the actual trading signal, for the signals screen: the option deals of the
 * signal's asset that it matches (Signal.matchesDeal), kept until a while after they finish.
 * Written: no file holds it.
 */
internal class RalmeVoDealsUseCase(
    private val dealsManager: DealsManager,
    private val expiredDealsRemover: ExpiredDealsRemover,
    private val dealItemMapper: DealItemMapper,
) {

    internal fun attachDeals(state: SignalState): SignalState {
        if (state is ActualRalmeVoState) {
            val signal = state.signal
            expiredDealsRemover.updateDeals(
                dealsManager.getDeals<BinDeal>(TradingType.BIN, signal.assetRic).filter(signal::matchesDeal)
            )
        }
        return state
    }

    fun observe(): Flow<List<DealUiModel>> =
        expiredDealsRemover.getDealsFlow().map { deals -> deals.map(dealItemMapper::toDealUiModel) }
}
