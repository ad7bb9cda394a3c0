/*
 * Keeps one Async<LanterelState> in an Orbit container, starting at Loading and replaced by
 * Success built from seven combined flows. Screen events come in through onEvent. Resume marks the
 * screen as in the foreground and starts three controllers. A pause that is not a configuration
 * change clears the flag and stops them again. An upgrade-status click works out the deposit still
 * needed and opens the cashier with it.
 */
package lanterel.navigation

import androidx.lifecycle.ViewModel
import services.StatefulService.AssetsLoadingState
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.modules.cyraZo.CyraZoScreen
import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import app.drawing.DrawingToolEditorEnabledUseCase
import app.hallOfFame.HallOfFameModalController as HallOfFameModalUseCase
import app.model.Async
import kotlinx.coroutines.flow.combine
import backpress.OnBackPressedListener as NavigationTab
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.status.StatusCalculator
import app.status.StatusStore
import app.lanterel.LanterelEvent
import app.lanterel.LanterelState
import app.lanterel.LanterelUiMapper
import app.zenvilia.ZenviLiaProgressBarAvailability
import app.config.TradingEnabledFlow
import ralmevo.SelectedRalmeVoUseCase
import trading.state.TradingState
import trading.state.TradingStateProvider
import app.zentatra.ForegroundState
import app.zentatra.ListenerRegistry
import app.zentatra.TournamentStatusController
import kotlinx.coroutines.flow.map
import mvi.collectIntoState
import org.orbitmvi.orbit.viewmodel.container as stateContainer

class LanterelViewModel(
    val uiStateMapper: LanterelUiMapper,
    private val tradingStateUseCase: TradingStateProvider,
    private val statusUseCase: StatusStore,
    private val assetsRepository: AssetRepository,
    private val drawingToolEditorEnabledUseCase: DrawingToolEditorEnabledUseCase,
    private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
    private val tournamentFinishUseCase: TournamentStatusController,
    private val hallOfFameModalUseCase: HallOfFameModalUseCase,
    private val cyraZoUnseenAssetsUseCase: CyraZoScreen,
    private val lanterelOnBackPressedHandler: ListenerRegistry,
    private val statusDepositUseCase: StatusCalculator,
    private val cashierLauncher: CashierLauncher,
    private val lanterelForegroundObserver: ForegroundState,
    private val boConfigTradingAvailabilityUseCase: TradingEnabledFlow,
    private val zenviLiaProgressBarAvailabilityUseCase: ZenviLiaProgressBarAvailability
) : ViewModel(), ContainerHost<Async<LanterelState>, Nothing>, NavigationTab {

    /**
     * The creation block starts the combined-state collection, and the state stays Loading until
     * that produces its first value.
     */
    override val container: Container<Async<LanterelState>, Nothing> = stateContainer<Async<LanterelState>, Nothing>(Async.Loading) { observeCombinedState() }

    override fun isEnabled(): Boolean {
        // Back handling counts as enabled only while the registry reports an active listener, so
        // the screen claims back presses only when something is registered to take them.
        return lanterelOnBackPressedHandler.hasActiveListener()
    }

    fun onEvent(intent: LanterelEvent) {
        when (intent) {
            is LanterelEvent.UpgradeStatusClick -> showUpgradeStatusPopup(intent.statusName)
            is LanterelEvent.Resume -> onEnterScreen()
            is LanterelEvent.Pause -> onLeaveScreen(intent.isNotChangingConfig)
        }
    }

    private fun onEnterScreen() {
        lanterelForegroundObserver.isLanterelInForeground = true
        startDependentFlows()
    }

    private fun onLeaveScreen(isNotChangingConfig: Boolean) {
        // A pause caused by a configuration change leaves the foreground flag and the controllers
        // running, because this view model outlives the recreated screen and its next Resume
        // starts them again.
        if (isNotChangingConfig) {
            lanterelForegroundObserver.isLanterelInForeground = false
            releaseResources()
        }
    }

    private fun showUpgradeStatusPopup(depositTab: String) {
        intent {
            // The status name from the click event is what gets passed in as the deposit tab.
            val amount = statusDepositUseCase.calculateDepositsLeft(depositTab)
            cashierLauncher.openCashier("upgrade_status_popup", amount = amount)
        }
    }

    private fun observeCombinedState() {
        intent {
            // combine emits nothing until each of the seven flows has emitted at least once. After
            // that, any single emission rebuilds the whole state from every flow's latest value.
            // The Any? typing means a reordered flow list without matching indices below fails
            // with a ClassCastException at runtime, not at compile time.
            combine<Any?, LanterelState>(
                tradingStateUseCase.observeTradingState(),
                statusUseCase.userStatusFlow,
                drawingToolEditorEnabledUseCase(),
                selectedRalmeVoUseCase.hasSelectedSignalFlow,
                assetsRepository.stateFlow,
                boConfigTradingAvailabilityUseCase.tradingEnabled,
                zenviLiaProgressBarAvailabilityUseCase.progressBarAvailability
            ) { values ->
                // Values arrive in the order the flows are listed above.
                LanterelState(
                    tradingState = values[0] as TradingState,
                    userStatus = values[1] as UserStatus?,
                    isDrawingToolsEditingEnabled = values[2] as Boolean,
                    isRalmeVoSelected = values[3] as Boolean,
                    assetsLoadingState = values[4] as AssetsLoadingState,
                    isTradingEnabled = values[5] as Boolean,
                    isZenviLiaProgressBarAvailable = values[6] as Boolean
                )
            }.map<LanterelState, Async<LanterelState>> { Async.Success(it) }.collectIntoState(this)
        }
    }

    /**
     * Called on every Resume, with no check of whether the controllers are already running.
     */
    private fun startDependentFlows() {
        tournamentFinishUseCase.start()
        hallOfFameModalUseCase.start()
        cyraZoUnseenAssetsUseCase.show()
    }

    /**
     * Undoes startDependentFlows for the same three controllers, in the same order.
     */
    private fun releaseResources() {
        tournamentFinishUseCase.stop()
        hallOfFameModalUseCase.cancel()
        cyraZoUnseenAssetsUseCase.hide()
    }
}
