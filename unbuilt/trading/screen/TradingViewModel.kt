/*
 * Builds the trading screen's UI state from the trading state and routes user intents either to
 * sheet navigation or to account switching. The first state is built synchronously from the
 * current trading state. After that, each emitted trading state goes through the same builder and
 * replaces the whole UI state. The builder resolves the active tab and then builds a chart from
 * it.
 */
package trading.screen

import androidx.lifecycle.ViewModel
import app.asset.state.SelectionMode
import app.sytaro.AssetTabManager
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateContainer
import app.mvi.viewmodel.CoroutineLauncher
import app.sheet.SheetController
import app.tournament.accounts.RenreTecUseCase
import app.trading.AssetsFragmentTab
import app.trading.CloseSheet
import kotlinx.coroutines.flow.map
import trading.screen.model.AccountState
import trading.screen.model.Intent
import trading.screen.model.TradingStartTime
import trading.state.TradingState
import trading.state.TradingStateProvider

class TradingViewModel(
    val uiStateMapper: TradingStartTime,
    private val sheetController: SheetController,
    private val tradingStateUseCase: TradingStateProvider,
    private val elleLorUseCase: AssetTabManager,
    private val alnoTixUseCase: AlnoTix,
    private val renreTecUseCase: RenreTecUseCase,
) : ViewModel(),
    ScopeLauncher {
    /**
     * initialState() runs while the container is created, so a state exists before the init block
     * starts observing updates.
     */
    override val uiState: StateContainer = CoroutineLauncher.launch(
        this,
        initialState = initialState(),
        init = { startObserving() },
    )

    private fun initialState(): AccountState {
        val tradingState = tradingStateUseCase.getTradingState()
        return buildUiState(tradingState)
    }

    /**
     * The tab is resolved first because chart building takes it as an input alongside the trading
     * state.
     */
    private fun buildUiState(tradingState: TradingState): AccountState {
        val activeTab = elleLorUseCase.resolveTab(tradingState)
        val chart = alnoTixUseCase.buildChart(tradingState, activeTab)
        return AccountState(tradingState, chart)
    }

    // Replaces the UI state with a freshly built one on every trading state update.
    private fun startObserving() {
        launchScoped {
            tradingStateUseCase
                .observeTradingState()
                .map(::buildUiState)
                .collect { newState -> collectReduced { newState } }
        }
    }

    private fun showAssetsTab() {
        sheetController.replaceScreen(AssetsFragmentTab(false, selectedTabId = SelectionMode.Replace))
    }

    /**
     * The account intents pass the literal type strings "demo" and "real" to switchAccountType.
     */
    fun handleIntent(intent: Intent) {
        return when (intent) {
            is Intent.ShowAssets -> showAssetsTab()
            is Intent.CloseAssets -> sheetController.replaceScreen(screen = CloseSheet())
            is Intent.DemoAccount -> renreTecUseCase.switchAccountType(accountType = "demo")
            is Intent.RealAccount -> renreTecUseCase.switchAccountType(accountType = "real")
        }
    }
}
