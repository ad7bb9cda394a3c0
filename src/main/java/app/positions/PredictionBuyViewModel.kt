package app.positions

import accounts.AccountManager
import ui.snackbar.SnackbarType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel
import app.balance.BalanceMonitor
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.modules.trading.bin.investment.InvestmentManager
import app.prediction.trade.PurchaseEvent
import app.prediction.trade.PredictionBuyState
import app.prediction.trade.PredictionViewStateMapper
import dev.zacsweers.metro.Assisted
import dev.zacsweers.metro.AssistedFactory
import dev.zacsweers.metro.AssistedInject
import viewmodel.AssistedFactory as AssistedViewModelFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import predictions2.PredictionsStore
import com.lorremex.trading.R
import app.sheet.SheetController
import app.zentatra.SnackbarPresenter
import app.predictions.PredictionStreams
import app.text.fromString
import app.logo.ServerTimeProvider

/**
 * Orbit container host behind the prediction buy sheet for one event and market. It has no side
 * effects, and it reacts to market data, balance, account and order streams. Screen events enter
 * through intent(PurchaseEvent), and each is turned into an Orbit intent.
 */
internal class PredictionBuyViewModel @AssistedInject constructor(
    @Assisted("eventId") private val eventId: String,
    @Assisted("marketId") private val marketId: String,
    @Assisted private val initialOption: PredictionPosition.Option,
    @Assisted("from") private val from: String,
    private val uiStateMapper: PredictionViewStateMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val predictionsUseCase: PredictionsStore,
    private val purchaseUseCase: PredictionBetInteractor,
    private val predictionsSocketUseCase: PredictionStreams,
    private val investmentUseCase: InvestmentManager,
    private val beltaRelUseCase: BalanceMonitor,
    private val accountTypeManager: AccountManager,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val tradingSnackbarController: SnackbarPresenter,
    private val serverTimeProvider: ServerTimeProvider
) : ViewModel(), ContainerHost<PredictionBuyState, Nothing> {

    /**
     * The start block launches three intents that collect streams for as long as the container
     * lives, plus validateMinAmount, which runs once.
     */
    override val container: Container<PredictionBuyState, Nothing> =
        container<PredictionBuyState, Nothing>(buildInitialState()) {
            observeMarketData()
            observeOrderCreated()
            observeEventAvailability()
            validateMinAmount()
        }

    private fun buildInitialState(): PredictionBuyState {
        // A missing event or market does not fail. Titles fall back to empty text and the closing
        // time falls back to 0.
        val event = purchaseUseCase.findEventById(eventId)
        val market = purchaseUseCase.findMarketDataById(eventId, marketId)
        // The amount is read synchronously from the saved investments here. observeMarketData
        // recomputes it whenever the investments stream emits.
        val amount = purchaseUseCase.getSelectedInvestmentAmount(investmentUseCase.getSelectedInvestments().toMutableMap())
        return PredictionBuyState(
            event?.imageUrl,
            (event?.title ?: "").fromString(),
            (market?.title ?: "").fromString(),
            event?.closesAt?.time ?: 0L,
            purchaseUseCase.getMarketDataEvent(eventId, marketId),
            initialOption,
            amount,
            accountTypeManager.getAccountType(),
            false,
            false,
            false
        )
    }

    private fun switchToRealAccount()  {
        // This runs directly rather than inside an intent, so the state is not touched here. The
        // new account type reaches the state through the account type flow combined in
        // observeMarketData.
        accountTypeManager.switchAccount("real")
    }

    private fun observeOrderCreated() {
        intent {
            // Orders are matched only by marketId. An order for the same market clears the
            // in-progress flag set by placeOrder and closes the sheet.
            predictionsSocketUseCase.orderCreated
                .filter { order -> order.marketId == marketId }
                .collect {
                    reduce { state.copy(isDealCreationInProgress = false) }
                    sheetController.dismiss()
                }
        }
    }

    private fun handleNoFunds() {
        intent {
            // The cashier is launched before the sheet is dismissed.
            cashierLauncher.launch("nofunds")
            sheetController.dismiss()
        }
    }

    /**
     * This is the shared failure path for buy. It unlocks the buy button by clearing
     * isDealCreationInProgress, marks that an attempt was made, closes the sheet and shows an
     * error snackbar.
     */
    private suspend fun Syntax<PredictionBuyState, Nothing>.showErrorMessage(
        textRes: Int
    ) {
        reduce { state.copy(isDealCreationInProgress = false, isBuyAttempted = true) }
        sheetController.dismiss()
        tradingSnackbarController.showTextRes(textRes, SnackbarType.ERROR)
    }

    private fun observeMarketData() {
        intent {
            // ::StateChanges is the combine transform, so the order of these four flows must match
            // its constructor parameters. Nothing is emitted until every flow has produced a
            // value.
            combine(
                purchaseUseCase.marketDataFlow(eventId, marketId),
                investmentUseCase.investmentsByType,
                beltaRelUseCase.getBeltaRelFlow(),
                accountTypeManager.getCurrentTypeFlow().distinctUntilChanged(),
                ::StateChanges
            ).collect { changes ->
                val amount = purchaseUseCase.getSelectedInvestmentAmount(changes.selectedInvestments.toMutableMap())
                reduce {
                    // isBalanceNotEnoughForDeal can only be cleared here, never set; buy sets it.
                    // For example, with the flag true, a balance of 500 and an amount of 300, 500
                    // < 300 is false, so the flag clears.
                    state.copy(
                        marketData = changes.marketData,
                        amount = amount,
                        accountType = changes.accountType,
                        isBalanceNotEnoughForDeal = state.isBalanceNotEnoughForDeal && changes.beltaRel < amount,
                    )
                }
            }
        }
    }

    private suspend fun Syntax<PredictionBuyState, Nothing>.placeOrder(
        marketData: PredictionMarketDataEventData,
        option: PredictionPosition.Option,
        amount: Long,
    ) {
        // isDealCreationInProgress stays true until observeOrderCreated sees an order for this
        // market. Until then, buy ignores further clicks.
        reduce { state.copy(isDealCreationInProgress = true, isBuyAttempted = true) }
        purchaseUseCase.placeBet(marketData, option, amount)
    }

    private fun applyAmountPreset(amount: String) {
        intent {
            // A null result from coerceBetAmount means nothing is saved. The state then keeps its
            // current amount.
            purchaseUseCase.coerceBetAmount(amount, state.amount)?.let { newAmount ->
                investmentUseCase.saveSelectedInvestment(newAmount)
            }
        }
    }

    private fun observeEventAvailability() {
        intent {
            // Every false emission closes the sheet, so a removed event cannot be bought from a
            // stale sheet.
            predictionsUseCase.containsEventFlow(eventId)
                .filter { available -> !available }
                .collect { sheetController.dismiss() }
        }
    }

    // Raises the saved investment to the market minimum when it is below it
    private fun validateMinAmount() {
        intent {
            val minAmount = purchaseUseCase.getMinBet()
            // A minimum of zero or below is treated as no minimum.
            if (minAmount <= 0L) return@intent
            if (state.amount < minAmount) {
                // Only the saved investment is changed here. state.amount follows once the
                // investments flow in observeMarketData emits.
                investmentUseCase.saveSelectedInvestment(minAmount)
            }
        }
    }

    private fun buy() {
        intent {
            val option = state.selectedOption
            // Without market data there is nothing to price a bet against, so the click is
            // dropped.
            val marketData = state.marketData ?: return@intent
            val amount = state.amount
            // This check guards against double submission while an order is pending and against a
            // zero or negative amount.
            if (state.isDealCreationInProgress || amount <= 0L) return@intent
            // The click is tracked before validation, so attempts that are rejected below are also
            // recorded.
            predictionsAnalytics.trackBuyClick(eventId, marketId, option, amount, from)
            when (purchaseUseCase.validateBet(marketData, option, amount)) {
                SwapResult.Valid -> placeOrder(marketData, option, amount)
                // The sheet stays open here so that the balance warning can show. The flag clears
                // once the balance reaches the amount.
                SwapResult.BalanceNotEnough -> reduce {
                    state.copy(isBuyAttempted = true, isBalanceNotEnoughForDeal = true)
                }
                SwapResult.AmountOutOfRange ->
                    showErrorMessage(R.string.prediction_buy_invalid_amount)
                // These three results all show the same generic failure message.
                SwapResult.IncompatibleBonus,
                SwapResult.NoLiquidity,
                SwapResult.Error -> showErrorMessage(R.string.prediction_buy_failed)
            }
        }
    }

    private fun selectOption(option: PredictionPosition.Option) {
        intent {
            // Only the option changes here. The amount and market data are left as they are.
            reduce { state.copy(selectedOption = option) }
        }
    }

    fun getServerTime(): Long = serverTimeProvider.currentTimeMillis()

    /**
     * This returns the mapper itself rather than a state value.
     */
    fun getUiState(): PredictionViewStateMapper {
        return uiStateMapper
    }

    fun intent(intent: PurchaseEvent) {
        // This is the single public entry for screen events. It shares its name with Orbit's
        // intent builder but is selected by its PurchaseEvent argument.
        when (intent) {
            is PurchaseEvent.YesClick -> selectOption(PredictionPosition.Option.YES)
            is PurchaseEvent.NoClick -> selectOption(PredictionPosition.Option.NO)
            is PurchaseEvent.AmountChange -> applyAmountPreset(intent.amountText)
            is PurchaseEvent.BuyClick -> buy()
            is PurchaseEvent.DepositClick -> handleNoFunds()
            is PurchaseEvent.SwitchToRealAccountClick -> switchToRealAccount()
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(
            @Assisted("eventId") eventId: String,
            @Assisted("marketId") marketId: String,
            initialOption: PredictionPosition.Option,
            @Assisted("from") from: String
        ): PredictionBuyViewModel
    }

    /**
     * This bundles one emission of each combined flow. selectedInvestments is copied to a mutable
     * map before it is passed to getSelectedInvestmentAmount.
     */
    private data class StateChanges(
        val marketData: PredictionMarketDataEventData?,
        val selectedInvestments: Map<String, Long>,
        val beltaRel: Long,
        val accountType: String
    )

    companion object {
        @Composable
        fun provide(
            eventId: String,
            marketId: String,
            initialOption: PredictionPosition.Option,
            from: String
        ): PredictionBuyViewModel {
            // The callback captures the arguments, so the factory is only asked to create a view
            // model when none exists for the key.
            val creationCallback = { factory: Factory ->
                factory.create(eventId, marketId, initialOption, from)
            }
            // The view model key is built from the assisted arguments and the class name
            val key = arrayOf(eventId, marketId, initialOption.name, from)
                .joinToString(transform = remember { HashCodeStringifier }) +
                PredictionBuyViewModel::class.java.canonicalName

            // Different argument combinations give different keys, so each event, market, option
            // and source pair gets its own view model instance.
            return assistedViewModel(Factory::class, PredictionBuyViewModel::class, key, creationCallback)
        }
    }
}
