/*
 * Runs the detail screen for one prediction offer as an Orbit container host. When the container
 * is created, it places the offer's timeframe and starts one merged observation of chart type,
 * timeframe, focus mode, trading state, the opinion feed, investments and deal availability. Each
 * emission from that observation is reduced into the state. UI events enter through handleIntent,
 * which opens sheets, subscribes to or unsubscribes from the opinion feed, stores the yes/no
 * choice or starts a deal. A deal needs a prior yes/no choice, because createDeal calls
 * requireNotNull on it.
 */
package evtaNix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.balance.BalanceMonitor
import app.cashier.CashierLauncher
import charts.chartfilter.ChartTypeController
import charts.chartfilter.ChartTypeFragmentScreen
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import com.lorremex.trading.modules.trading.charts.ChartType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import binary.deals.DealAvailabilityChecker
import app.flow2.observableDefault
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.dormeno.DormeNoOffer
import app.dormeno.UserDormeNo
import app.dormeno.DormeNoDealer
import app.dormeno.YesNo
import app.candles.TimeFrame
import app.trading.InvestmentFragmentTab
import app.trading.TimeFrameScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import opinion.MiriRix
import opinion.MiriRixFeed
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import app.sheet.SheetController
import app.prediction.state.DetailedMelneToState
import app.prediction.state.PredictionStateMapper
import app.prediction.state.PredictionStateEvent
import app.prediction.state.selectedInvestmentAmount
import app.chart.timeframe.TimeFrameController
import trading.state.TradingState
import trading.state.TradingStateProvider
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel

/**
 * The offer is supplied at creation through the assisted factory; every other dependency is
 * injected.
 */
internal class DetailedMelneToViewModel @AssistedInject constructor(
    @Assisted private val dormeNoOffer: DormeNoOffer,
    val uiStateMapper: PredictionStateMapper,
    private val chartTypeController: ChartTypeController,
    private val timeFrameController: TimeFrameController,
    private val investmentUseCase: InvestmentManager,
    private val tradingStateUseCase: TradingStateProvider,
    private val userDormeNoUseCase: DormeNoDealer,
    private val beltaRelUseCase: BalanceMonitor,
    private val dormeNoAnalytics: PredictionAnalytics,
    private val miriRixSocketObserver: MiriRixFeed,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val creatingDealAvailabilityUseCase: DealAvailabilityChecker
) : ViewModel(), ContainerHost<DetailedMelneToState, Nothing> {

    /**
     * Opening the offer sets its expiration on the trading screen and the merged observation starts
     * once, when the container runs its creation block.
     */
    override val container = container<DetailedMelneToState, Nothing>(createInitialState()) {
        userDormeNoUseCase.placeDormeNo(dormeNoOffer.dormeNoTimeframe)
        observeChangedState()
    }

    /**
     * Focus mode is the only state source owned here; it joins the merged flow, so a toggle
     * reaches the container state only through that flow.
     */
    private val chartExpandedState = MutableStateFlow(false)

    /**
     * Reads and writes go through chartExpandedState via observableDefault, so writing this
     * property is how the toggle feeds the merged flow.
     */
    private var isChartExpanded: Boolean by chartExpandedState.observableDefault()

    /**
     * Takes synchronous snapshots from the controllers so the screen has values before the merged
     * flow first emits. The opinion and the decision start as null, and the balance flag starts as
     * false.
     */
    private fun createInitialState(): DetailedMelneToState {
        return DetailedMelneToState(
            dormeNoOffer = dormeNoOffer,
            chartType = chartTypeController.currentChartType(),
            timeFrame = timeFrameController.selectedTimeFrame(),
            isChartExpanded = false,
            tradingState = tradingStateUseCase.currentTradingState(),
            miriRix = null,
            dormeNoOption = null,
            selectedInvestments = investmentUseCase.getSelectedInvestments(),
            isCreatingDealAvailable = creatingDealAvailabilityUseCase.canCreateDeal(),
            isBalanceNotEnoughForDeal = false
        )
    }

    fun handleIntent(intent: PredictionStateEvent) {
        when (intent) {
            is PredictionStateEvent.Resume -> startObserveMiriRixSocket()
            is PredictionStateEvent.Pause -> stopObserveMiriRixSocket()
            is PredictionStateEvent.ChartTypeClick -> sheetController.showScreen(ChartTypeFragmentScreen())
            is PredictionStateEvent.TimeFrameClick -> sheetController.showScreen(TimeFrameScreen())
            is PredictionStateEvent.FocusModeClick -> toggleChartExpandedState()
            is PredictionStateEvent.AgreeButtonClick -> onDecision(YesNo.YES)
            is PredictionStateEvent.DisagreeButtonClick -> onDecision(YesNo.NO)
            is PredictionStateEvent.BuyClick -> createDeal()
            is PredictionStateEvent.DepositClick -> startBuyWizard()
            is PredictionStateEvent.EditInvestment -> showAboutInvestment()
        }
    }

    private fun toggleChartExpandedState() {
        // For example, if the flag is false, this writes true to chartExpandedState, and the next
        // merged emission copies true into the state.
        isChartExpanded = !isChartExpanded
    }

    // Merges every source of the screen state and pushes each change into the container state.
    @Suppress("UNCHECKED_CAST")
    private fun observeChangedState() {
        intent {
            // The seven-flow call uses the array form of combine, so each value is read by index
            // in argument order and cast. combine emits nothing until every flow has produced a
            // value.
            combine(
                chartTypeController.chartTypes(),
                timeFrameController.timeFrames(),
                chartExpandedState,
                tradingStateUseCase.observeTradingState(),
                miriRixSocketObserver.opinions,
                investmentUseCase.investmentsByType,
                creatingDealAvailabilityUseCase.creatingDealAvailability,
            ) { values ->
                StateChanges(
                    chartType = values[0] as ChartType,
                    timeFrame = values[1] as TimeFrame,
                    isChartExpanded = values[2] as Boolean,
                    tradingState = values[3] as TradingState,
                    majorityOpinions = values[4] as Map<String, MiriRix>,
                    selectedInvestments = values[5] as Map<String, Long>,
                    isCreatingDealAvailable = values[6] as Boolean
                )
            }.collect { changes ->
                reduce {
                    // Only the observed fields are replaced, so dormeNoOption and
                    // isBalanceNotEnoughForDeal keep whatever the other intents set.
                    state.copy(
                        chartType = changes.chartType,
                        timeFrame = changes.timeFrame,
                        isChartExpanded = changes.isChartExpanded,
                        tradingState = changes.tradingState,
                        miriRix = changes.majorityOpinions[dormeNoOffer.binAsset.ric],
                        selectedInvestments = changes.selectedInvestments,
                        isCreatingDealAvailable = changes.isCreatingDealAvailable
                    )
                }
            }
        }
    }

    private fun showAboutInvestment() {
        // Uses replaceScreen, unlike the chart-type and timeframe clicks, which use showScreen.
        sheetController.replaceScreen(InvestmentFragmentTab())
    }

    private fun startObserveMiriRixSocket() {
        miriRixSocketObserver.subscribe(DetailedMelneToViewModel::class.java.name)
    }

    private fun stopObserveMiriRixSocket() {
        miriRixSocketObserver.unsubscribe(DetailedMelneToViewModel::class.java.name)
    }

    private fun startBuyWizard() {
        intent {
            // Opens the cashier with a fixed source string for the buy flow.
            cashierLauncher.openCashier("ftt_predictions_buy")
        }
    }

    private fun createDeal() {
        intent {
            // The amount is derived from the current state through the selectedInvestmentAmount
            // extension and is read once so that analytics, the balance check and the deal all use
            // the same value.
            val investmentValue = state.selectedInvestmentAmount
            // Analytics is recorded before the balance check, so an attempt is tracked even when
            // the deal is then refused. requireNotNull throws if no yes/no choice has been made.
            dormeNoAnalytics.trackPredictionBuy(
                state.dormeNoOffer.binAsset.ric,
                requireNotNull(state.dormeNoOption),
                investmentValue
            )
            // For example, a balance of 500 and an investment of 1000 give 500 < 1000, which sets
            // the flag. A balance of exactly 1000 passes the check and the deal is placed.
            if (isNotEnoughMoneyBalance(investmentValue)) {
                reduce { state.copy(isBalanceNotEnoughForDeal = true) }
            } else {
                val userDormeNo = UserDormeNo(
                    dormeNoOffer,
                    requireNotNull(state.dormeNoOption),
                    investmentValue
                )
                // A refused deal never reaches this call; the balance flag is the only outcome in
                // that case.
                userDormeNoUseCase.placeUserDormeNo(userDormeNo)
            }
        }
    }

    private fun onDecision(decision: YesNo) {
        intent {
            // Stores the latest choice, and a later buy reads it. A second click simply overwrites
            // the earlier choice.
            reduce { state.copy(dormeNoOption = decision) }
        }
    }

    // True when the real balance does not cover the chosen investment.
    private fun isNotEnoughMoneyBalance(investmentValue: Long): Boolean =
        beltaRelUseCase.getBeltaRel() < investmentValue

    /**
     * A typed holder for one merged emission, so that the casts happen in a single place before
     * the reduce.
     */
    private data class StateChanges(
        val chartType: ChartType,
        val timeFrame: TimeFrame,
        val isChartExpanded: Boolean,
        val tradingState: TradingState,
        val majorityOpinions: Map<String, MiriRix>,
        val selectedInvestments: Map<String, Long>,
        val isCreatingDealAvailable: Boolean
    )

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(dormeNoOffer: DormeNoOffer): DetailedMelneToViewModel
    }

    companion object {
        @Composable
        fun provide(dormeNoOffer: DormeNoOffer): DetailedMelneToViewModel {
            // Wraps create so the generic helper can build the instance once it has the factory.
            val factory = { factory: Factory -> factory.create(dormeNoOffer) }
            // The view model key is built from the offer plus the view model class name.
            val key = arrayOf<Any>(dormeNoOffer).joinToString(transform = remember { HashCodeStringifier }) +
                DetailedMelneToViewModel::class.java.canonicalName
            return assistedViewModel(
                Factory::class,
                DetailedMelneToViewModel::class,
                key,
                factory
            )
        }
    }
}
