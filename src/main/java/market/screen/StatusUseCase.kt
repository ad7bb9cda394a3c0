package market.screen

import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import balance.BalanceDestination
import CalveVik.BenefitCatalog
import com.lorremex.trading.common.analitycs.MarketAnalytics
import com.lorremex.trading.data.types.MarketBalance
import com.lorremex.trading.data.types.MarketBenefit
import com.lorremex.trading.modules.info.InfoScreen
import com.lorremex.trading.modules.market.MarketBenefitsUseCase
import com.lorremex.trading.modules.market.MarketWebController
import app.balance.history.MarketHistoryDestination
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.state.MarketSideEffect
import market.state.MarketState as MarketUiState
import market.state.MarketUiStateMapper
import app.market.balance.MarketBalanceController
import app.model.LoadingState
import app.navigation.TabNavigationController
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import app.sheet.SheetController

/**
 * ViewModel that hosts an Orbit container of market UI state and turns screen actions into
 * analytics events, navigation, sheets, benefit purchases and strategy URI requests.
 */
internal class StatusUseCase @Inject constructor(
    val uiStateMapper: MarketUiStateMapper,
    private val tabNavigationController: TabNavigationController,
    private val marketBalanceUseCase: MarketBalanceController,
    private val marketBenefitsUseCase: MarketBenefitsUseCase,
    private val purchasedMarketStrategyUseCase: MarketWebController,
    private val sheetController: SheetController,
    private val marketAnalytics: MarketAnalytics
) : ViewModel(), ContainerHost<MarketUiState, MarketSideEffect> {

    /**
     * A failed benefit load turns the benefits to Error, keeping those already loaded; the
     * container's handler discards the exception, so a failed intent leaves the state as it was.
     */
    private val balanceErrorHandler = CoroutineExceptionHandler { _, _ ->
        intent { reduce { state.copy(marketBenefitsLoadingState = LoadingState.Error(state.marketBenefitsLoadingState.data)) } }
    }
    private val containerErrorHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The start-up block starts two intents: a benefit reload and a long-running collector that
     * keeps balance, benefits and purchased strategies in sync.
     */
    override val container: Container<MarketUiState, MarketSideEffect> = container(
        initialState = initialState(),
        buildSettings = { exceptionHandler = containerErrorHandler }
    ) {
        refresh()
        observeBalance()
    }

    // The balance is reported to analytics only once, on its first emission
    private var firstBalanceReport = true

    /**
     * The state is seeded with the current balance and the cached benefits, wrapped as Loading so
     * known items stay visible while reloading; both ID sets start empty.
     */
    private fun initialState() = MarketUiState(
        marketBalance = marketBalanceUseCase.getCurrentBalance(),
        marketBenefitsLoadingState = LoadingState.Loading(marketBenefitsUseCase.getBenefits()),
        loadingBenefitIds = setOf(),
        purchasedStrategies = setOf()
    )

    /**
     * Only Loading and Error are set here; Success comes only from the observeBalance collector,
     * once the benefit updates flow emits.
     */
    fun refresh() {
        intent {
            reduce { state.copy(marketBenefitsLoadingState = LoadingState.Loading(state.marketBenefitsLoadingState.data)) }
            // The load runs in viewModelScope rather than inside the intent, so the intent
            // finishes at once and a failure reaches balanceErrorHandler instead of the silent
            // container handler.
            viewModelScope.launch(balanceErrorHandler) {
                marketBenefitsUseCase.loadMarketBenefits()
            }
        }
    }

    /**
     * Analytics is recorded before the balance screen is pushed onto the tab stack.
     */
    fun onBalanceClick() {
        marketAnalytics.infoClick()
        tabNavigationController.addScreen(BalanceDestination())
    }

    fun onHistoryClick() {
        marketAnalytics.historyClick()
        tabNavigationController.addScreen(MarketHistoryDestination())
    }

    /**
     * No state change happens here; the benefit's title and description are shown in a sheet.
     */
    fun onInfoClick(vo: BenefitCatalog) {
        marketAnalytics.benefitInfoClick(
            vo.productId,
            vo.kind.name,
            vo.level?.name
        )
        sheetController.showScreen(InfoScreen(vo.title, vo.description))
    }

    /**
     * The analytics event is sent before the version check, so taps on older devices are counted
     * too.
     */
    fun onStrategyOpenClick(vo: BenefitCatalog) {
        marketAnalytics.strategyDownload(
            vo.productId,
            vo.kind.name,
            vo.level?.name
        )
        // Devices below API 29 skip the URI request
        if (Build.VERSION.SDK_INT < 29) {
            purchasedMarketStrategyUseCase.openFallback()
            return
        }
        loadPurchasedStrategy(vo.id, vo.productId)
    }

    /**
     * The purchase intent suspends until purchase returns. PurchaseCompleted is posted only if
     * purchase returns normally; a thrown error goes to the container handler and posts nothing.
     */
    fun onPurchaseClick(vo: BenefitCatalog) {
        intent {
            marketAnalytics.benefitPurchaseClick(
                vo.productId,
                vo.price,
                state.marketBalance?.balance,
                vo.kind.name,
                vo.level?.name
            )

            // The benefit ID stays in loadingBenefitIds while purchase runs and is removed by the
            // completion callback, whether the purchase succeeds, fails or is cancelled.
            markBenefitLoading(vo.id)
            marketBenefitsUseCase.purchase(vo.id, vo.productId)
            postSideEffect(MarketSideEffect.PurchaseCompleted(vo.kind))
        }.invokeOnCompletion { dismissBenefit(vo.id) }
    }

    private fun observeBalance() {
        intent {
            // combine emits once all three flows have emitted, then again on any change. Each
            // emission replaces balance, benefits and purchased strategies together.
            combine(
                marketBalanceUseCase.balanceState,
                marketBenefitsUseCase.benefitsUpdates(),
                marketBenefitsUseCase.purchasedStrategiesUpdates(),
                ::StateChanges
            )
                .collect { changes ->
                    onBalanceLoaded(changes.marketBalance?.balance)
                    reduce {
                        state.copy(
                            marketBalance = changes.marketBalance,
                            marketBenefitsLoadingState = LoadingState.Success(changes.marketBenefits),
                            purchasedStrategies = changes.purchasedStrategies
                        )
                    }
                }
        }
    }

    /**
     * As an extension on Syntax, this can reduce inside an intent that is already running. Adding
     * an ID twice leaves the set unchanged, so two parallel actions on one benefit share one mark,
     * and the first to finish clears it.
     */
    private suspend fun Syntax<MarketUiState, MarketSideEffect>.markBenefitLoading(id: String) {
        reduce { state.copy(loadingBenefitIds = state.loadingBenefitIds + id) }
    }

    private fun loadPurchasedStrategy(id: String, productId: String) {
        intent {
            markBenefitLoading(id)
            // The URI request runs on the IO dispatcher, and the intent resumes with its result.
            val uri: Uri? = withContext(Dispatchers.IO) {
                purchasedMarketStrategyUseCase.requestUri(productId)
            }
            // A null URI becomes UriUnavailable rather than an error, so the screen is still told
            // the outcome.
            val result = if (uri == null) MarketSideEffect.UriUnavailable else MarketSideEffect.OpenUri(uri)
            postSideEffect(result)
        }.invokeOnCompletion { dismissBenefit(id) } // clears the loading mark on success and on failure
    }

    /**
     * A new intent is needed because the completion callback cannot suspend. Removing an ID that
     * is not in the set changes nothing.
     */
    private fun dismissBenefit(id: String) {
        intent { reduce { state.copy(loadingBenefitIds = state.loadingBenefitIds - id) } }
    }

    /**
     * This runs on every combined emission, but the flag limits reporting to the first one. A
     * missing balance is reported as null.
     */
    private fun onBalanceLoaded(balance: Long?) {
        if (firstBalanceReport) {
            marketAnalytics.open(balance)
            firstBalanceReport = false
        }
    }

    /**
     * Holds one combined emission; its parameter order matches the three flows passed to combine,
     * so the constructor reference can serve as the transform.
     */
    private data class StateChanges(
        val marketBalance: MarketBalance?,
        val marketBenefits: List<MarketBenefit>,
        val purchasedStrategies: Set<String>
    )
}
