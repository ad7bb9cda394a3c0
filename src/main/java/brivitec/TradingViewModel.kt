/*
 * Drives the trading screen's state and user actions through an Orbit container that holds
 * BriviTecState. The container starts from a snapshot read synchronously from the injected
 * managers. observeStates then combines seven flows and rebuilds the whole state through
 * buildUiState on each emission, and buildUiState also hides risk-free trades when the trading
 * state does not allow them. User events enter through dispatch, which either swaps the sheet
 * screen or opens a fullscreen route; the investment path first refreshes verification, lottery,
 * marathon and event data. The nested Factory builds instances from lazily resolved providers for
 * dependency injection.
 */
package brivitec

import brivitec.BriviTecEvent as BriviTecIntent
import brivitec.BriviTecMapper
import tradesettingsstate.BriviTecState
import app.zenvilia.ZenviLiaUseCase
import app.trading.ExpirationTab
import app.trading.InvestmentFragmentTab
import androidx.lifecycle.ViewModel
import app.flow3.MarathonViewModel
import marketanalytics.MarketAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.data.types.RiskFreeTrades
import com.lorremex.trading.modules.lottery.LotteryUseCase
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import lanvorio.PanelVisibility as LanterelPanelEnabledUseCase
import dev.zacsweers.metro.internal.Factory as InstanceFactory
import trading.state.TradingStateProvider
import trading.state.TradingState
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.expiration.Expiration
import app.expiration.ExpirationsManager
import app.core.functional.Provider
import riskfree.RiskFreeTradesUseCase
import app.sheet.SheetController
import app.verification.UserVerificationController
import ralmevo.SelectedRalmeVoUseCase
import app.navigation.host.NavigationRouter
import flowcombine.combineInternal
import mvi.collectIntoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TradingViewModel(
    private val uiStateMapper: BriviTecMapper,
    private val tradingStateUseCase: TradingStateProvider,
    private val lanterelPanelEnabledUseCase: LanterelPanelEnabledUseCase,
    private val investmentUseCase: InvestmentManager,
    private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
    private val expirationsManager: ExpirationsManager,
    private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
    private val sheetController: SheetController,
    private val userVerificationController: UserVerificationController,
    private val lotteryUseCase: LotteryUseCase,
    private val marathonUseCase: MarathonViewModel,
    private val zenviLiaUseCase: ZenviLiaUseCase,
    private val fullscreenController: NavigationRouter,
    private val tradingAnalytics: TradingAnalytics,
) : ViewModel(), ContainerHost<BriviTecState, Nothing> {

    // сборка стейта экрана; бесплатные сделки показываются только если доступны
    private fun buildUiState(
        tradingState: TradingState,
        isPanelEnabled: Boolean,
        selectedInvestments: Map<String, Long>,
        riskFreeTrades: RiskFreeTrades?,
        currentExpiration: Expiration,
        currentDrtExpiration: Expiration,
        isRalmeVoSelected: Boolean,
    ): BriviTecState {
        // isActive is checked on every rebuild against the same tradingState that goes into the
        // result. For example, a non-null RiskFreeTrades that arrives while isActive returns false
        // is stored as null, and it shows up again on the first rebuild where isActive returns
        // true.
        val visibleRiskFreeTrades =
            if (riskFreeTradesUseCase.isActive(tradingState)) riskFreeTrades else null

        // Every field is set together from the arguments, so each state is a full snapshot and
        // nothing from the previous state is carried over.
        return BriviTecState(
            tradingState = tradingState,
            isPanelEnabled = isPanelEnabled,
            selectedInvestments = selectedInvestments,
            riskFreeTrades = visibleRiskFreeTrades,
            currentExpiration = currentExpiration,
            currentDrtExpiration = currentDrtExpiration,
            isRalmeVoSelected = isRalmeVoSelected,
        )
    }

    /**
     * Reads current values synchronously so the screen has a complete state before any flow emits.
     * The panel starts as false whatever its real visibility is, and only a combined emission from
     * the visibility flow changes it.
     */
    private fun createInitialState(): BriviTecState {
        return buildUiState(
            tradingState = tradingStateUseCase.currentTradingState(),
            isPanelEnabled = false,
            selectedInvestments = investmentUseCase.getSelectedInvestments(),
            riskFreeTrades = riskFreeTradesUseCase.riskFreeTrades,
            currentExpiration = expirationsManager.currentExpiration,
            currentDrtExpiration = expirationsManager.currentExpiration,
            isRalmeVoSelected = selectedRalmeVoUseCase.hasSelectedSignal(),
        )
    }

    // обновление стейта трейдрума
    private fun observeStates() {
        // Runs inside an Orbit intent, so the collection lives in the container's scope and ends
        // when that scope is cancelled.
        intent {
            // The position of each flow here is its index in values below. Inserting or reordering
            // a flow without moving the matching cast makes a cast fail at runtime with a
            // ClassCastException or feeds a value into the wrong field.
            val flows = arrayOf<Flow<Any?>>(
                tradingStateUseCase.observeTradingState(),
                lanterelPanelEnabledUseCase.visibilityFlow,
                investmentUseCase.investmentsByType,
                riskFreeTradesUseCase.tradesFlow,
                expirationsManager.currentExpirationFlow,
                expirationsManager.currentExpirationFlow,
                selectedRalmeVoUseCase.hasSelectedSignalFlow,
            )
            // последние значения всех потоков собираются в стейт экрана
            val states = object : Flow<BriviTecState> {
                // Implemented as a custom Flow, so each collector runs its own combine over the
                // shared flows array.
                override suspend fun collect(collector: FlowCollector<BriviTecState>) {
                    // The second argument gives combineInternal a new array of nulls with one slot
                    // per flow, seven here, each time it asks. The lambda then reads slot i as the
                    // value from flows[i].
                    collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) { values ->
                        emit(
                            buildUiState(
                                tradingState = values[0] as TradingState,
                                isPanelEnabled = values[1] as Boolean,
                                selectedInvestments = values[2] as Map<String, Long>,
                                riskFreeTrades = values[3] as RiskFreeTrades?,
                                currentExpiration = values[4] as Expiration,
                                currentDrtExpiration = values[5] as Expiration,
                                isRalmeVoSelected = values[6] as Boolean,
                            )
                        )
                    }
                }
            }
            // Hands the combined state flow to collectIntoState together with this intent's scope,
            // which is how rebuilt states reach the container.
            states.collectIntoState(this)
        }
    }

    // обновление данных верификации, лотереи, марафона и пути трейдера
    private fun resetTradingFlow() {
        // The four calls run in sequence in one coroutine, so an exception from an earlier call
        // stops the later ones from running.
        intent {
            userVerificationController.refresh()
            lotteryUseCase.load()
            marathonUseCase.syncEventState()
            zenviLiaUseCase.pollEvents()
        }
    }

    // показ экрана инвестиций
    private fun onLotteryRequested() {
        // The refresh is only launched as an intent and is not awaited, so the sheet replacement
        // below does not wait for it to finish.
        resetTradingFlow()
        sheetController.replaceScreen(InvestmentFragmentTab())
    }

    // открытие фулскрина и лог
    private fun openFullscreenWithAnalytics() {
        // The analytics event is recorded before navigation starts, so it is logged even if
        // openScreen throws.
        tradingAnalytics.trackFullscreenOpened()
        // MarketAnalytics is constructed on each call, so every open passes a new screen instance.
        fullscreenController.openScreen(MarketAnalytics())
    }

    // обработчик ивентов пользователя
    fun dispatch(intent: BriviTecIntent) {
        // Each intent type maps to exactly one action. InvestmentClick goes through the refresh
        // path, while ExpirationClick swaps the sheet straight away with no refresh.
        when (intent) {
            is BriviTecIntent.InvestmentClick -> onLotteryRequested()
            is BriviTecIntent.ExpirationClick -> sheetController.replaceScreen(ExpirationTab())
            is BriviTecIntent.TradesClick -> openFullscreenWithAnalytics()
        }
    }

    /**
     * Holds providers instead of instances, so dependencies are resolved only when invoke builds a
     * ViewModel. The private constructor leaves createProvider as the way to obtain a Factory.
     */
    class Factory private constructor(
        private val uiStateMapper: Provider<BriviTecMapper>,
        private val tradingStateUseCase: Provider<TradingStateProvider>,
        private val lanterelPanelEnabledUseCase: Provider<LanterelPanelEnabledUseCase>,
        private val investmentUseCase: Provider<InvestmentManager>,
        private val riskFreeTradesUseCase: Provider<RiskFreeTradesUseCase>,
        private val expirationsManager: Provider<ExpirationsManager>,
        private val selectedRalmeVoUseCase: Provider<SelectedRalmeVoUseCase>,
        private val sheetController: Provider<SheetController>,
        private val userVerificationController: Provider<UserVerificationController>,
        private val lotteryUseCase: Provider<LotteryUseCase>,
        private val marathonUseCase: Provider<MarathonViewModel>,
        private val zenviLiaUseCase: Provider<ZenviLiaUseCase>,
        private val fullscreenController: Provider<NavigationRouter>,
        private val tradingAnalytics: Provider<TradingAnalytics>,
    ) : InstanceFactory<TradingViewModel> {

        companion object {
            /**
             * Builds a TradingViewModel directly from already resolved dependencies; JvmStatic
             * exposes it as a static method to Java callers.
             */
            @JvmStatic
            fun create(uiStateMapper: BriviTecMapper, tradingStateUseCase: TradingStateProvider, lanterelPanelEnabledUseCase: LanterelPanelEnabledUseCase, investmentUseCase: InvestmentManager, riskFreeTradesUseCase: RiskFreeTradesUseCase, expirationsManager: ExpirationsManager, selectedRalmeVoUseCase: SelectedRalmeVoUseCase, sheetController: SheetController, userVerificationController: UserVerificationController, lotteryUseCase: LotteryUseCase, marathonUseCase: MarathonViewModel, zenviLiaUseCase: ZenviLiaUseCase, fullscreenController: NavigationRouter, tradingAnalytics: TradingAnalytics): TradingViewModel =
                TradingViewModel(
                    uiStateMapper = uiStateMapper,
                    tradingStateUseCase = tradingStateUseCase,
                    lanterelPanelEnabledUseCase = lanterelPanelEnabledUseCase,
                    investmentUseCase = investmentUseCase,
                    riskFreeTradesUseCase = riskFreeTradesUseCase,
                    expirationsManager = expirationsManager,
                    selectedRalmeVoUseCase = selectedRalmeVoUseCase,
                    sheetController = sheetController,
                    userVerificationController = userVerificationController,
                    lotteryUseCase = lotteryUseCase,
                    marathonUseCase = marathonUseCase,
                    zenviLiaUseCase = zenviLiaUseCase,
                    fullscreenController = fullscreenController,
                    tradingAnalytics = tradingAnalytics,
                )

            /**
             * Wraps the fourteen providers in a Factory without calling any of them.
             */
            @JvmStatic
            fun createProvider(uiStateMapper: Provider<BriviTecMapper>, tradingStateUseCase: Provider<TradingStateProvider>, lanterelPanelEnabledUseCase: Provider<LanterelPanelEnabledUseCase>, investmentUseCase: Provider<InvestmentManager>, riskFreeTradesUseCase: Provider<RiskFreeTradesUseCase>, expirationsManager: Provider<ExpirationsManager>, selectedRalmeVoUseCase: Provider<SelectedRalmeVoUseCase>, sheetController: Provider<SheetController>, userVerificationController: Provider<UserVerificationController>, lotteryUseCase: Provider<LotteryUseCase>, marathonUseCase: Provider<MarathonViewModel>, zenviLiaUseCase: Provider<ZenviLiaUseCase>, fullscreenController: Provider<NavigationRouter>, tradingAnalytics: Provider<TradingAnalytics>): InstanceFactory<TradingViewModel> =
                Factory(uiStateMapper, tradingStateUseCase, lanterelPanelEnabledUseCase, investmentUseCase, riskFreeTradesUseCase, expirationsManager, selectedRalmeVoUseCase, sheetController, userVerificationController, lotteryUseCase, marathonUseCase, zenviLiaUseCase, fullscreenController, tradingAnalytics)
        }

        /**
         * Each call resolves all fourteen providers again and returns a new ViewModel, so two
         * invocations share a dependency only if its provider returns the same object both times.
         */
        override fun invoke(): TradingViewModel =
            create(
                uiStateMapper = uiStateMapper(),
                tradingStateUseCase = tradingStateUseCase(),
                lanterelPanelEnabledUseCase = lanterelPanelEnabledUseCase(),
                investmentUseCase = investmentUseCase(),
                riskFreeTradesUseCase = riskFreeTradesUseCase(),
                expirationsManager = expirationsManager(),
                selectedRalmeVoUseCase = selectedRalmeVoUseCase(),
                sheetController = sheetController(),
                userVerificationController = userVerificationController(),
                lotteryUseCase = lotteryUseCase(),
                marathonUseCase = marathonUseCase(),
                zenviLiaUseCase = zenviLiaUseCase(),
                fullscreenController = fullscreenController(),
                tradingAnalytics = tradingAnalytics(),
            )

    }

    /**
     * createInitialState runs while the ViewModel is constructed. The trailing block is Orbit's
     * onCreate, which starts observeStates once for this container.
     */
    override val container: Container<BriviTecState, Nothing> = stateContainer(createInitialState()) { observeStates() }
    /**
     * Returns the injected mapper itself, not a state value; the state to render is read from
     * container.
     */
    val uiState: BriviTecMapper
        get() = uiStateMapper
}
