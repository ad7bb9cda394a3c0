/*
 * Publishes the market balance's required turnover as a UI state through an Orbit container. The
 * first state is Success from any cached balance, otherwise Loading, and with no cached balance
 * the container's creation block starts a load. refreshBalance loads the balance and replaces the
 * state with Success.
 */
package app.balance.viewmodel

import app.market.balance.MarketBalanceController
import app.marketinfo.MarketInfoState as MarketInfo
import app.marketinfo.MarketInfoMapper
import app.model.UiState
import androidx.lifecycle.ViewModel
import dev.zacsweers.metro.Inject
import org.orbitmvi.orbit.ContainerHost
import uistate.stateInUiState

internal class BalanceViewModel @Inject constructor(
    val uiStateMapper: MarketInfoMapper,
    private val marketBalanceUseCase: MarketBalanceController,
) : ViewModel(), ContainerHost<UiState<MarketInfo>, Nothing> {

    override val container =
        stateInUiState(this, initialState = initialBalanceState()) {
            // No cached balance yet: load it once the state holder is created
            if (marketBalanceUseCase.getCurrentBalance() == null) {
                refreshBalance()
            }
        }

    /**
     * A cached balance yields Success at once, so the screen skips Loading.
     */
    private fun initialBalanceState(): UiState<MarketInfo> =
        marketBalanceUseCase.getCurrentBalance()
            ?.let { UiState.Success(MarketInfo(turnover = it.requiredTurnover)) }
            ?: UiState.Loading()

    fun refreshBalance() {
        // The intent runs in the container's coroutine scope, and reduce replaces the whole state.
        intent {
            val balance = marketBalanceUseCase.loadBalance()
            reduce { UiState.Success(MarketInfo(turnover = balance.requiredTurnover)) }
        }
    }

}
