/*
 * Drives a landing screen for one event through an Orbit container whose state is an Async wrapper
 * around ZenviLiaState and whose side effects are TradersWaySideEffect values. When the container
 * starts, it collects the active-event and event streams together and publishes each pair as
 * Success. After each publish, it sleeps until the next stage begins by server time and then
 * refreshes. UI events enter through handleIntent and lead to joining, refreshing, analytics, tab
 * or sheet navigation, or a close side effect. A nested factory builds the view model from
 * providers.
 */
package app.state

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.ZenviLiaAnalytics
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.getRemainingTimeToNextStage
import app.mvi.awaitLoaded
import app.mvi.launchState
import app.mvi.setLoading
import app.gardetra.TurnoverTab as LocalCurrencySheet
import app.zenvilia.info.ZenviLiaInfoFragmentEntry
import dev.zacsweers.metro.internal.Factory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import app.model.Async
import app.mvi.requireData
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.navigation.TabNavigationController
import dev.zacsweers.metro.Provider
import screen.TradersWaySideEffect
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.result.ZenviLiaState
import app.result.ZenviLiaStateMapper
import app.result.UiEvent
import app.sheet.SheetController
import app.logo.ServerTimeProvider
import app.zenvilia.ZenviLiaUseCase
import app.zenvilia.AuthConfigUseCase as WebHostLauncher
import kotlin.time.Duration.Companion.seconds

class ZenviLiaLandingViewModel(
    val uiStateMapper: ZenviLiaStateMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val zenviLiaUseCase: ZenviLiaUseCase,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val zenviLiaLandingLauncher: WebHostLauncher,
    private val zenviLiaAnalytics: ZenviLiaAnalytics
) : ViewModel(), ContainerHost<Async<ZenviLiaState>, TradersWaySideEffect> {

    /**
     * This handler is passed to launchState. When it runs, it drops the exception and starts a new
     * intent that posts ShowError.
     */
    private val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
            intent {
                postSideEffect(TradersWaySideEffect.ShowError)
            }
        }

    /**
     * The block given to launchState only starts observeActiveEvent, so the event streams begin
     * flowing when the container is created.
     */
    override val container: Container<Async<ZenviLiaState>, TradersWaySideEffect> =
        launchState(this, coroutineExceptionHandler) {
            observeActiveEvent()
        }

    /**
     * Resume refreshes with open tracking only when the screen is not being recreated for a
     * configuration change, so a rotation does not log a second open. ShowErrorSnackbar is
     * accepted but does nothing here.
     */
    fun handleIntent(intent: UiEvent) {
        when (intent) {
            is UiEvent.Resume -> if (intent.isNotChangingConfig) sendAnalytics(true)
            UiEvent.RulesButtonClick -> openLanding()
            UiEvent.JoinButtonClick -> refreshEvents()
            UiEvent.ShowInLocalCurrencyButtonClick -> onCurrencyDetailsClicked()
            UiEvent.JoinAnimationShown -> handleActiveEvent()
            UiEvent.HowItWorksButtonClick -> openInfo()
            UiEvent.CloseButtonClick -> closeScreen()
            is UiEvent.ShowErrorSnackbar -> Unit
        }
    }

    /**
     * Reads the same clock that waitForNextStage uses, so callers see the time the stage timer is
     * based on.
     */
    fun getServerTime(): Long = serverTimeProvider.currentTimeMillis()

    private fun observeActiveEvent() {
        intent {
            // combine emits only after both filtered streams have produced a non-null value, and
            // then again on each later value from either stream. collectLatest cancels a pending
            // waitForNextStage when a newer pair arrives, so only the latest event's timer is
            // running.
            combine(
                zenviLiaUseCase.getActiveEvents().filterNotNull(),
                zenviLiaUseCase.getEvents().filterNotNull()
            ) { activeEvent, zenviLiaEvent ->
                activeEvent to zenviLiaEvent
            }.collectLatest { (activeEvent, zenviLiaEvent) ->
                reduce { Async.Success(ZenviLiaState(activeEvent, zenviLiaEvent)) }
                // State is reduced before this suspends, so the screen shows the pair while the
                // timer runs.
                waitForNextStage(zenviLiaEvent)
            }
        }
    }

    /**
     * Joining waits for loaded state to read the event id. invokeOnCompletion fires whether the
     * join finishes, fails or is cancelled, so a refresh follows every join attempt.
     */
    private fun refreshEvents(){
        intent {
            awaitLoaded()
            val eventId = state.requireData().zenviLiaEvent.eventId
            zenviLiaUseCase.joinEvent(eventId)
        }.invokeOnCompletion {
            intent {
                zenviLiaUseCase.refreshZenviLiaEvent()
            }
        }
    }

    private fun handleActiveEvent() {
        intent {
            // Tracking reads the loaded event before the tab switch.
            zenviLiaAnalytics.trackJoinClick(state.requireData().zenviLiaEvent)
            withContext(Dispatchers.Main) {
                tabNavigationController.selectTab(TabType.LANTEREL)
            }
        }
    }

    // Sleeps until the next stage of the event has started by server time, then reloads the event.
    private suspend fun waitForNextStage(zenviLiaEvent: ZenviLiaEvent) {
        // The extra SECOND_DELAY puts the reload just after the stage boundary rather than on it.
        // For example, 4500 ms remaining gives a 5500 ms delay, after which the refresh runs
        // without open tracking.
        val nextStageDelay = zenviLiaEvent.getRemainingTimeToNextStage(serverTimeProvider.currentTimeMillis())
            .plus(SECOND_DELAY)
        delay(nextStageDelay)
        sendAnalytics(false)
    }

    /**
     * Sets loading and refreshes. Only when the flag is true does the completion callback wait for
     * loaded state and track an open. The flag is true for Resume and false for the stage timer.
     */
    private fun sendAnalytics(needSendAnalyticEvent: Boolean) {
        intent {
            setLoading()
            zenviLiaUseCase.refreshZenviLiaEvent()
        }.invokeOnCompletion {
            intent {
                if (needSendAnalyticEvent) {
                    awaitLoaded()
                    zenviLiaAnalytics.trackZenviLiaOpen(state.requireData().zenviLiaEvent)
                }
            }
        }
    }

    /**
     * Opens the sheet directly, without an intent or a read of state, so it does not depend on the
     * data having loaded.
     */
    private fun onCurrencyDetailsClicked() {
        sheetController.showScreen(
            LocalCurrencySheet()
        )
    }

    private fun openLanding() {
        intent {
            // The rules click is tracked before the launcher opens the rules.
            zenviLiaAnalytics.trackRulesClick(state.requireData().zenviLiaEvent)
            zenviLiaLandingLauncher.openZenviLiaRules()
        }
    }

    private fun openInfo() {
        intent {
            zenviLiaAnalytics.trackHowItWorksClick(state.requireData().zenviLiaEvent)
            // The screen is added on the main thread, as the tab is selected in handleActiveEvent.
            withContext(Dispatchers.Main) {
                tabNavigationController.addScreen(ZenviLiaInfoFragmentEntry())
            }
        }
    }

    private fun closeScreen() {
        intent {
            // Posts Close as a one-off side effect and leaves the state unchanged.
            postSideEffect(TradersWaySideEffect.Close)
        }
    }

    companion object {
        /**
         * The margin added to each next-stage delay.
         */
        private val SECOND_DELAY = 1.seconds
    }

    /**
     * The constructor is private, so instances come only from create. The factory stores providers
     * rather than resolved dependencies.
     */
    class ZenviLiaLandingViewModelFactory private constructor(
        private val uiStateMapper: Provider<ZenviLiaStateMapper>,
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val zenviLiaUseCase: Provider<ZenviLiaUseCase>,
        private val tabNavigationController: Provider<TabNavigationController>,
        private val sheetController: Provider<SheetController>,
        private val zenviLiaLandingLauncher: Provider<WebHostLauncher>,
        private val zenviLiaAnalytics: Provider<ZenviLiaAnalytics>
    ) : Factory<ZenviLiaLandingViewModel> {

        /**
         * Each call resolves every provider again and builds a new view model.
         */
        override fun invoke(): ZenviLiaLandingViewModel = newInstance(
            uiStateMapper.invoke(),
            serverTimeProvider.invoke(),
            zenviLiaUseCase.invoke(),
            tabNavigationController.invoke(),
            sheetController.invoke(),
            zenviLiaLandingLauncher.invoke(),
            zenviLiaAnalytics.invoke()
        )

        companion object {
            // Passes the seven dependencies to the view model constructor in the same order.
            @JvmStatic
            fun newInstance(
                uiStateMapper: ZenviLiaStateMapper,
                serverTimeProvider: ServerTimeProvider,
                zenviLiaUseCase: ZenviLiaUseCase,
                tabNavigationController: TabNavigationController,
                sheetController: SheetController,
                zenviLiaLandingLauncher: WebHostLauncher,
                zenviLiaAnalytics: ZenviLiaAnalytics
            ): ZenviLiaLandingViewModel {
                return ZenviLiaLandingViewModel(
                    uiStateMapper,
                    serverTimeProvider,
                    zenviLiaUseCase,
                    tabNavigationController,
                    sheetController,
                    zenviLiaLandingLauncher,
                    zenviLiaAnalytics
                )
            }

            // Wraps the seven providers in a factory without resolving any of them.
            @JvmStatic
            fun create(
                uiStateMapper: Provider<ZenviLiaStateMapper>,
                serverTimeProvider: Provider<ServerTimeProvider>,
                zenviLiaUseCase: Provider<ZenviLiaUseCase>,
                tabNavigationController: Provider<TabNavigationController>,
                sheetController: Provider<SheetController>,
                zenviLiaLandingLauncher: Provider<WebHostLauncher>,
                zenviLiaAnalytics: Provider<ZenviLiaAnalytics>
            ): Factory<ZenviLiaLandingViewModel> {
                return ZenviLiaLandingViewModelFactory(
                    uiStateMapper,
                    serverTimeProvider,
                    zenviLiaUseCase,
                    tabNavigationController,
                    sheetController,
                    zenviLiaLandingLauncher,
                    zenviLiaAnalytics
                )
            }
        }
    }
}
