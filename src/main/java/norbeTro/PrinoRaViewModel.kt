/*
 * Backs a trading panel by holding a PrinoRaState in an Orbit container and turning button clicks
 * into trade attempts. At creation the state is built from the current values of several use
 * cases, then rebuilt from a combined flow of their updates for as long as the container runs.
 * onIntent maps each click to placeTrade, which reads the latest state to get the trading state
 * and amount. placeTrade checks the balance and the demo limit, then either reports the problem or
 * passes the trade to TradeCreationUseCase.
 */
package norbeTro

import accounts.AccountManager
import androidx.lifecycle.ViewModel
import com.lorremex.trading.data.types.RiskFreeTrades
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.modules.trading.NotEnoughMoneyScreen
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import demo.deals.limit.DemoAlriLixEvent
import demo.deals.limit.DemoAlriLixUseCase
import drt.DrtDealUseCase
import app.navigation.host.NavigationRouter
import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import mvi.collectIntoState
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import resources.ResourceIds
import riskfree.RiskFreeTradesUseCase
import app.sheet.SheetController
import ralmevo.RalmeVoUsageController
import trade.TradeTimer
import lanvorio.PanelVisibility as LanterelPanelEnabledUseCase
import app.prinora.AccountState as PanelEffect
import app.prinora.DependencyAccessors
import app.prinora.PrinoRaMapper
import app.prinora.PrinoRaState
import app.prinora.tradeAmount
import tradetimer.TradeTimerUseCase
import trading.state.TradingState
import trading.state.TradingStateProvider
import tradingstate.WithFee
import kotlin.math.roundToLong
import kotlin.ranges.coerceAtLeast

/**
 * The constructor dependencies supply the state inputs, the balance and limit checks, and the ways
 * to show errors, sheets and screens.
 */
class PrinoRaViewModel(
    val uiStateMapper: PrinoRaMapper,
    private val tradingStateUseCase: TradingStateProvider,
    private val lanterelPanelEnabledUseCase: LanterelPanelEnabledUseCase,
    private val investmentUseCase: InvestmentManager,
    private val ralmeVoUsageController: RalmeVoUsageController,
    private val drtDealUseCase: DrtDealUseCase,
    private val tradeTimerUseCase: TradeTimerUseCase,
    private val tradeCreationUseCase: TradeCreationUseCase,
    private val accountTypeManager: AccountManager,
    private val demoAlriLixUseCase: DemoAlriLixUseCase,
    private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
    private val sheetController: SheetController,
    private val fullscreenController: NavigationRouter
) : ViewModel(), ContainerHost<PrinoRaState, PanelEffect> {

    /**
     * The initial state is built eagerly from current values, and the lambda starts the flow
     * observation as the container's creation hook.
     */
    override val container: Container<PrinoRaState, PanelEffect> = stateContainer(
        createInitialState()
    ) {
        observeTradeInputs()
    }

    /**
     * A null trend comes from the Drt button, while the up and down buttons pass CALL and PUT.
     */
    private fun placeTrade(
        trend: Trend?,
    ) {
        intent {
            val currentTradingState = state.tradingState
            val amount = state.tradeAmount
            // The result is true when the amount cannot be covered, so the first three branches
            // handle a short balance for each known account type.
            val exceedsBalance = amount.isAmountAffordable(currentTradingState)
            when {
                // The branch order matters: balance problems are reported before the demo limit is
                // checked. A trade is created only when no earlier branch matches.
                exceedsBalance && currentTradingState.accountType == "demo" -> {
                    postSideEffect(PanelEffect.ShowErrorSnackbar(ResourceIds.NOT_ENOUGH_DEMO_MONEY))
                }

                exceedsBalance && currentTradingState.accountType == "real" -> {
                    // On a real account, a short balance opens the not-enough-money screen with
                    // the requested amount instead of creating the trade.
                    fullscreenController.openScreen(NotEnoughMoneyScreen(amount))
                }

                exceedsBalance && currentTradingState.accountType == "tournament" -> {
                    postSideEffect(PanelEffect.ShowErrorSnackbar(ResourceIds.NOT_ENOUGH_TOURNAMET_MONEY))
                }

                // This check is reached only when the amount is covered or the account type is not
                // one of the three above.
                currentTradingState.accountType == "demo" && demoAlriLixUseCase.isLimitReached() -> {
                    sheetController.showScreen(DemoAlriLixEvent())
                }

                else -> tradeCreationUseCase.create(amount, trend, currentTradingState)
            }
        }
    }

    /**
     * Returns true when the amount plus any commission is above the current balance and no
     * risk-free trade is active. For example, a fee-bearing amount of 1000 gives 1000 × 0.0002 =
     * 0.2, which rounds to 0 and is raised to 1. The total of 1001 is then compared with the
     * balance.
     */
    private fun Long.isAmountAffordable(
        currentTradingState: TradingState
    ): Boolean {
        // Fee-bearing trading states add a commission of at least 1 to the amount
        val comissionValue = if (currentTradingState is WithFee) {
            (this * BINARY_COMMISSION).roundToLong().coerceAtLeast(1L)
        } else {
            // Trading states without a fee add no commission.
            0L
        }

        val amount = this
        val amountWithComission = amount + comissionValue
        // An active risk-free trade makes the result false, whatever the balance.
        val isRiskedTrade = riskFreeTradesUseCase.isActive(currentTradingState)

        return amountWithComission > accountTypeManager.currentBalance && !isRiskedTrade
    }

    /**
     * The panel starts disabled until the visibility flow emits its first value.
     */
    private fun createInitialState(): PrinoRaState {
        return buildUiState(
            tradingState = tradingStateUseCase.currentTradingState(),
            isPanelEnabled = false,
            selectedInvestments = investmentUseCase.getSelectedInvestments(),
            riskFreeTrades = riskFreeTradesUseCase.riskFreeTrades,
            selectedRalmeVo = ralmeVoUsageController.signal,
            currentDrtDeal = drtDealUseCase.drtDeal,
            tradeTimer = tradeTimerUseCase.tradeTimer
        )
    }

    /**
     * Runs inside an intent, so the combined flow is collected into the container's state through
     * this intent scope.
     */
    private fun observeTradeInputs() {
        intent {
            // Rebuild the panel state whenever any of the inputs changes
            combine(
                tradingStateUseCase.observeTradingState(),
                lanterelPanelEnabledUseCase.visibilityFlow,
                investmentUseCase.investmentsByType,
                riskFreeTradesUseCase.tradesFlow,
                ralmeVoUsageController.signalFlow,
                drtDealUseCase.observeDeal(),
                tradeTimerUseCase.timerFlow
            ) {
                // With seven flows, combine passes an array whose indices follow the argument
                // order above. Each cast must match the flow at that position.
                buildUiState(
                    tradingState = it[0] as TradingState,
                    isPanelEnabled = it[1] as Boolean,
                    selectedInvestments = it[2] as Map<String, Long>,
                    riskFreeTrades = it[3] as RiskFreeTrades?,
                    selectedRalmeVo = it[4] as Signal?,
                    currentDrtDeal = it[5] as DrtDeal?,
                    tradeTimer = it[6] as TradeTimer?
                )
            }.collectIntoState(this)
        }
    }

    private fun buildUiState(
        tradingState: TradingState,
        isPanelEnabled: Boolean,
        selectedInvestments: Map<String, Long>,
        riskFreeTrades: RiskFreeTrades?,
        selectedRalmeVo: Signal?,
        currentDrtDeal: DrtDeal?,
        tradeTimer: TradeTimer?
    ): PrinoRaState {
        // Risk-free trades are kept only when they are active for this trading state; otherwise
        // null is stored. This means the UI never shows inactive offers.
        return PrinoRaState(
            tradingState,
            isPanelEnabled,
            selectedInvestments,
            if (riskFreeTradesUseCase.isActive(tradingState)) riskFreeTrades else null,
            selectedRalmeVo,
            currentDrtDeal,
            tradeTimer
        )
    }

    /**
     * Each DependencyAccessors click type maps to one trend, and all of them go through
     * placeTrade's checks.
     */
    fun onIntent(
        intent: DependencyAccessors,
    ) {
        when (intent) {
            is DependencyAccessors.DownButtonClick -> placeTrade(Trend.PUT)
            is DependencyAccessors.UpButtonClick -> placeTrade(Trend.CALL)
            is DependencyAccessors.DrtButtonClick -> placeTrade(null)
        }
    }

    companion object {
        /**
         * The commission rate for fee-bearing trading states, applied with rounding and a minimum
         * of 1.
         */
        private const val BINARY_COMMISSION = 0.0002
    }
}
