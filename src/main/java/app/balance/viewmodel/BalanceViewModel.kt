package app.balance.viewmodel

import app.market.balance.MarketBalanceController
import app.marketinfo.MarketInfo
import app.marketinfo.MarketInfoMapper
import app.model.UiState
import androidx.lifecycle.ViewModel
import dev.zacsweers.metro.Inject
import statecontainer.ScopeLauncher
import uistate.stateInUiState

internal class BalanceViewModel @Inject constructor(
    val uiStateMapper: MarketInfoMapper,
    private val marketBalanceUseCase: MarketBalanceController,
) : ViewModel(), ScopeLauncher {

    override val state =
        stateInUiState(this, initialState = initialBalanceState()) {
            // No cached balance yet: load it once the state holder is created
            if (marketBalanceUseCase.getCurrentBalance() == null) {
                refreshBalance()
            }
        }

    /**
     * A cached balance yields Success at once, so the screen skips Loading. With no cached
     * balance, the state stays Loading until refreshBalance completes.
     */
    private fun initialBalanceState(): UiState<MarketInfo> =
        marketBalanceUseCase.getCurrentBalance()
            ?.let { UiState.Success(MarketInfo(requiredTurnover = it.requiredTurnover)) }
            ?: UiState.Loading()

    fun refreshBalance() {
        launch {
            val balance = marketBalanceUseCase.fetchBalance()
            // Each fetch replaces the whole state with a new Success that keeps only
            // requiredTurnover.
            reduce { UiState.Success(MarketInfo(requiredTurnover = balance.requiredTurnover)) }
        }
    }

}
