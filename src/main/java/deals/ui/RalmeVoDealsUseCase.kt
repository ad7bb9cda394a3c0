package deals.ui

import app.signals2.SignalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The deals opened on trading signals, for the signals screen. Written: no file holds it, and no
 * file records which deal a signal opened (ExpiredDealsRemover's RalmeVoDealsRepository is in no
 * file): none is listed, and a signal's state passes on as it is.
 */
class RalmeVoDealsUseCase {

    internal fun attachDeals(state: SignalState): SignalState = state

    fun observe(): Flow<List<DealUiModel>> = flowOf(emptyList())
}
