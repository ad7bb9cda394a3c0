package app.positions

import accounts.AccountManager as AccountTypeManager
import alerts.TradingAlertType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import assisted.KeyPartFormatter
import app.compose.ext.assistedViewModel
import balance.BalanceUseCase
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.modules.trading.bin.investment.InvestmentUseCase
import contract.PredictionBuyIntent
import app.prediction.trade.PredictionBuyState
import app.prediction.trade.PredictionViewStateMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import di.ViewModelAssistedFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import predictions.PredictionsUseCase
import resources.R
import app.sheet.SheetController
import snackbar.TradingSnackbarController
import sockets.PredictionsSocketUseCase
import switching.AccountSwitchingUseCase
import text.uiText
import app.logo.ServerTimeProvider

internal class PredictionBuyViewModel @AssistedInject constructor(
    @Assisted("eventId") private val eventId: String,
    @Assisted("marketId") private val marketId: String,
    @Assisted private val initialOption: PredictionPosition.Option,
    @Assisted("from") private val from: String,
    private val uiStateMapper: PredictionViewStateMapper,
    private val predictionsAnalytics: PredictionAnalytics,
    private val predictionsUseCase: PredictionsUseCase,
    private val purchaseUseCase: PredictionPurchaseUseCase,
    private val predictionsSocketUseCase: PredictionsSocketUseCase,
    private val investmentUseCase: InvestmentUseCase,
    private val beltaRelUseCase: BalanceUseCase,
    private val accountTypeManager: AccountTypeManager,
    private val renreTecUseCase: AccountSwitchingUseCase,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val tradingSnackbarController: TradingSnackbarController,
    private val serverTimeProvider: ServerTimeProvider
) : ViewModel(), ContainerHost<PredictionBuyState, Nothing> {

    override val container: Container<PredictionBuyState, Nothing> =
        container<PredictionBuyState, Nothing>(buildInitialState()) {
            observeMarketData()
            observeOrderCreated()
            observeEventAvailability()
            validateMinAmount()
        }

    private fun buildInitialState(): PredictionBuyState {
        val event = purchaseUseCase.getEvent(eventId)
        val market = purchaseUseCase.getMarket(eventId, marketId)
        val amount = purchaseUseCase.resolveAmount(investmentUseCase.getSelectedInvestments())
        // Built synchronously from cached data. A missing event or market gives empty titles and a
        // closing time of 0. The three flags start false.
        return PredictionBuyState(
            event?.imageUrl,
            uiText(event?.title ?: ""),
            uiText(market?.title ?: ""),
            event?.closesAt?.time ?: 0L,
            purchaseUseCase.getMarketData(eventId, marketId),
            initialOption,
            amount,
            accountTypeManager.getAccountType(),
            false,
            false,
            false
        )
    }

    private fun switchToRealAccount()  {
        renreTecUseCase.switchAccountType("real")
    }

    private fun observeOrderCreated() {
        intent {
            predictionsSocketUseCase.orderCreated
                .filter { order -> order.marketId == marketId }
                .collect {
                    reduce { state.copy(isLoading = false) }
                    sheetController.hide()
                }
        }
    }

    private fun handleNoFunds() {
        intent {
            cashierLauncher.open("nofunds")
            sheetController.hide()
        }
    }

    private suspend fun Syntax<PredictionBuyState, Nothing>.showErrorMessage(
        textRes: Int
    ) {
        // Errors also mark the buy as clicked, and they close the sheet before the snackbar
        // appears.
        reduce { state.copy(isLoading = false, isBuyClicked = true) }
        sheetController.hide()
        tradingSnackbarController.showTextRes(textRes, TradingAlertType.ERROR)
    }

    private fun observeMarketData() {
        intent {
            // combine emits only after every source has emitted once. Until then, state keeps the
            // values from buildInitialState.
            combine(
                purchaseUseCase.observeMarketData(eventId, marketId),
                investmentUseCase.observeSelectedInvestments(),
                beltaRelUseCase.beltaRel,
                accountTypeManager.observeAccountType().distinctUntilChanged(),
                ::StateChanges
            ).collect { changes ->
                val amount = purchaseUseCase.resolveAmount(changes.selectedInvestments)
                reduce {
                    state.copy(
                        marketData = changes.marketData,
                        amount = amount,
                        accountType = changes.accountType,
                        isNotEnoughFunds = state.isNotEnoughFunds && changes.beltaRel < amount,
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
        // isLoading stays true until an order for this market arrives on the socket or an error
        // path resets it.
        reduce { state.copy(isLoading = true, isBuyClicked = true) }
        purchaseUseCase.createOrder(marketData, option, amount)
    }

    private fun applyAmountPreset(amount: String) {
        intent {
            // The amount is not reduced here. It is saved and comes back through
            // observeSelectedInvestments. A null result leaves the investment unchanged.
            purchaseUseCase.applyPreset(amount, state.amount)?.let { newAmount ->
                investmentUseCase.saveInvestment(newAmount)
            }
        }
    }

    private fun observeEventAvailability() {
        intent {
            // Only a switch to unavailable closes the sheet. True emissions are ignored.
            predictionsUseCase.observeEventAvailability(eventId)
                .filter { available -> !available }
                .collect { sheetController.hide() }
        }
    }

    // Raises the saved investment to the market minimum when it is below it
    private fun validateMinAmount() {
        intent {
            val minAmount = purchaseUseCase.getMinAmount()
            // A minimum of zero or below means there is no minimum to enforce.
            if (minAmount <= 0L) return@intent
            if (state.amount < minAmount) {
                // For example, an amount of 50 with a minimum of 100 saves 100. The new amount
                // then reaches state through observeMarketData.
                investmentUseCase.saveInvestment(minAmount)
            }
        }
    }

    private fun buy() {
        intent {
            val option = state.selectedOption
            val marketData = state.marketData ?: return@intent
            val amount = state.amount
            // A second tap while an order is pending does nothing, and a zero or negative amount
            // never reaches analytics or validation.
            if (state.isLoading || amount <= 0L) return@intent
            // The click is tracked before validation, so failed attempts are counted too.
            predictionsAnalytics.trackBuyClick(eventId, marketId, option, amount, from)
            when (purchaseUseCase.validate(marketData, option, amount)) {
                PurchaseValidationResult.Valid -> placeOrder(marketData, option, amount)
                // The sheet stays open so the insufficient-funds state can be shown.
                PurchaseValidationResult.InsufficientFunds -> reduce {
                    state.copy(isBuyClicked = true, isNotEnoughFunds = true)
                }
                PurchaseValidationResult.InvalidAmount ->
                    showErrorMessage(R.string.prediction_buy_invalid_amount)
                // These three results share one generic failure message.
                PurchaseValidationResult.MarketClosed,
                PurchaseValidationResult.MarketUnavailable,
                PurchaseValidationResult.Failed -> showErrorMessage(R.string.prediction_buy_failed)
            }
        }
    }

    private fun selectOption(option: PredictionPosition.Option) {
        intent {
            reduce { state.copy(selectedOption = option) }
        }
    }

    fun getServerTime(): Long = serverTimeProvider.currentTime()

    fun getUiState(): PredictionViewStateMapper {
        return uiStateMapper
    }

    fun intent(intent: PredictionBuyIntent) {
        when (intent) {
            is PredictionBuyIntent.YesClick -> selectOption(PredictionPosition.Option.YES)
            is PredictionBuyIntent.NoClick -> selectOption(PredictionPosition.Option.NO)
            is PredictionBuyIntent.AmountChanged -> applyAmountPreset(intent.amount)
            is PredictionBuyIntent.BuyClick -> buy()
            is PredictionBuyIntent.DepositClick -> handleNoFunds()
            is PredictionBuyIntent.SwitchToRealAccountClick -> switchToRealAccount()
        }
    }

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory {
        fun create(
            @Assisted("eventId") eventId: String,
            @Assisted("marketId") marketId: String,
            initialOption: PredictionPosition.Option,
            @Assisted("from") from: String
        ): PredictionBuyViewModel
    }

    /**
     * Bundles the four combined sources into a single emission.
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
            val creationCallback = { factory: Factory ->
                factory.create(eventId, marketId, initialOption, from)
            }
            // The view model key is built from the assisted arguments and the class name
            val key = arrayOf(eventId, marketId, initialOption.name, from)
                .joinToString(transform = remember { KeyPartFormatter }) +
                PredictionBuyViewModel::class.java.canonicalName

            return assistedViewModel(Factory::class, PredictionBuyViewModel::class, key, creationCallback)
        }
    }
}
