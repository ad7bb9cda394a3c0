/*
 * Drives a cashback screen by merging user status, the gold status flag, cashback percentages, the
 * cashback list and a local loading flag into one Orbit state, and by turning user actions into
 * refreshes, cashier launches, cashback activation or tab changes. Creating the container logs the
 * opening and starts a single long-running observation. Each emitted list also arms a timer that
 * reloads cashbacks once the next one becomes available. Activation runs in viewModelScope under
 * its own exception handler, and its loading flag flows back into the merged state.
 */
package cashback.main

import app.cashback.CashbackAvailability
import app.cashback.CashbackManager
import app.cashback.CashbackNotice
import app.cashier.CashierLauncher
import app.compose.ext.assistedViewModel
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.flow2.observableDefault
import app.logo.ServerTimeProvider
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.model.UiState
import app.navigation.TabNavigationController
import app.status.StatusUseCase
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import cashback.presentation.CashbackAction
import cashback.presentation.CashbackEffect
import cashback.presentation.CashbackListBuilder
import cashback.presentation.CashbackState
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.cashback.getRemainingTimeToFutureCashbackBecomesAvailable
import com.lorremex.trading.data.types.status.UserStatus

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import diagnostics.Diagnostics

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * openedFrom is used for the open analytics event and, through provide, to key the view model
 * instance.
 */
internal class CyteTec @AssistedInject constructor(
    @Assisted openedFrom: String,
    private val uiStateMapper: CashbackListBuilder,
    private val serverTimeProvider: ServerTimeProvider,
    private val statusUseCase: StatusUseCase,
    private val cashbackAvailabilityUseCase: CashbackAvailability,
    private val cashbackUseCase: CashbackManager,
    private val unseenCashbackUseCase: CashbackNotice,
    private val tabNavigationController: TabNavigationController,
    private val cashierLauncher: CashierLauncher,
    private val cashbackAnalytics: DailyCashbackEventLogger,
) : ViewModel(), ContainerHost<UiState<CashbackState>, CashbackEffect> {
    /**
     * Resets the flag if activation or refresh throws, reports the failure and tells the user, and
     * keeps the failure from propagating out of viewModelScope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        isReceiveCashbackLoading = false
        Diagnostics.report(exception)
        intent { postSideEffect(CashbackEffect.ShowErrorSnackbar(R.string.err_something_went_wrong)) }
    }

    /**
     * Starts as Loading with no data, so the screen stays in Loading until the combined flow first
     * emits; the block logs the opening before it starts observing.
     */
    override val container = stateContainer<UiState<CashbackState>, CashbackEffect>(UiState.Loading()) {
        cashbackAnalytics.logCashbackOpen(openedFrom)
        observeCashbackState()
    }

    /**
     * Kept as a flow, not a plain field, so the combine in observeCashbackState emits a new state
     * whenever the flag changes.
     */
    private val isReceiveCashbackLoadingState = MutableStateFlow(false)

    private var isReceiveCashbackLoading: Boolean by isReceiveCashbackLoadingState.observableDefault()

    /**
     * Resume passes isNotChangingConfig, so a configuration change does not trigger a reload.
     */
    private fun refreshIfNeeded(needToLoad: Boolean) {
        if (needToLoad) {
            refreshCashbacks()
        }
    }

    private fun navigateToTradingRoom() {
        cashbackAnalytics.logLanterelCashbackToastClick()
        tabNavigationController.selectTab(TabType.LANTEREL)
    }

    private fun createUiState(
        userStatus: UserStatus,
        hasRequiredUserStatus: Boolean,
        cashbackPercentages: CashbackPercentages,
        cashbacks: List<Cashback>,
        isReceiveCashbackLoading: Boolean,
    ) = CashbackState(
        userStatus,
        hasRequiredUserStatus,
        cashbackPercentages,
        cashbacks,
        isReceiveCashbackLoading,
    )

    /**
     * Keeps the previous data inside Loading so the list stays visible during the reload, and
     * coroutineScope waits for the launched refresh before the state moves on.
     */
    private fun refreshCashbacks() {
        intent {
            reduce { UiState.Loading(state.data) }
            coroutineScope {
                launch { cashbackUseCase.refreshCashbacks() }
            }
            // Success(d) goes to Loading(d) and back to Success(d); if no data has arrived yet,
            // data is null and the state stays Loading until the combined flow emits.
            state.data?.let { reduce { UiState.Success(it) } }
        }
    }

    private fun receiveDailyCashback() {
        cashbackAnalytics.logCashbackSnatchClick()
        intent {
            // "daily_cashback" is passed to openCashier as the entry point for this flow.
            cashierLauncher.openCashier("daily_cashback")
        }
    }

    // Waits until the next cashback becomes available, then reloads the list.
    private suspend fun scheduleCashbackRefresh(cashbacks: List<Cashback>) {
        // The wait is measured against server time; delay returns at once for zero or negative
        // values, so an overdue cashback reloads straight away.
        delay(cashbacks.getRemainingTimeToFutureCashbackBecomesAvailable(serverTimeProvider.currentTimeMillis()))
        refreshCashbacks()
    }

    /**
     * Exposes the same server clock that the refresh timer uses.
     */
    fun getCurrentTimeMillis(): Long {
        return serverTimeProvider.currentTimeMillis()
    }

    /**
     * combine emits only after every source has produced a value, and filterNotNull holds back
     * null status, percentages and lists. The flows fill createUiState's parameters by position.
     */
    private fun observeCashbackState() {
        intent {
            combine(
                statusUseCase.getUserStatusFlow().filterNotNull(),
                cashbackAvailabilityUseCase.goldStatusFlow,
                cashbackUseCase.percentagesFlow.filterNotNull(),
                cashbackUseCase.cashbacksFlow.filterNotNull(),
                isReceiveCashbackLoadingState,
                ::createUiState,
            ).collectLatest { cashbackState ->
                reduce { UiState.Success(cashbackState) }
                // collectLatest cancels this pending wait when a newer state arrives, so only the
                // timer for the latest list keeps running.
                scheduleCashbackRefresh(cashbackState.cashbacks)
            }
        }
    }

    private fun requestCashbackPayment(cashbackId: String) {
        cashbackAnalytics.logCashbackUpgradeStatusClick()
        // Runs in viewModelScope instead of an intent so exceptionHandler catches failures. The
        // steps run in order: activate, then reload, then show the snackbar.
        viewModelScope.launch(exceptionHandler) {
            isReceiveCashbackLoading = true
            cashbackUseCase.activateCashback(cashbackId)
            cashbackUseCase.refreshCashbacks()
            intent {
                postSideEffect(CashbackEffect.ShowCashbackReceivedSnackBar)
            }
        }.invokeOnCompletion {
            // Runs on success, failure or cancellation, so the loading flag is always cleared.
            isReceiveCashbackLoading = false
        }
    }

    fun handleIntent(intent: CashbackAction) {
        when (intent) {
            is CashbackAction.Resume -> refreshIfNeeded(needToLoad = intent.isNotChangingConfig)
            is CashbackAction.UpgradeStatusClick -> receiveDailyCashback()
            is CashbackAction.RetryClick -> refreshCashbacks()
            is CashbackAction.GetCashbackClick -> requestCashbackPayment(cashbackId = intent.guid)
            is CashbackAction.TradeClick -> navigateToTradingRoom()
        }
    }

    // Suspend reference to mapState, bound to this view model.
    private class MapStateReference(private val viewModel: CyteTec) {
        /**
         * Passes its arguments to createUiState by position, so subscribed fills
         * hasRequiredUserStatus and walletSelectable fills isReceiveCashbackLoading.
         */
        suspend operator fun invoke(
            account: UserStatus,
            subscribed: Boolean,
            percentages: CashbackPercentages,
            cashbacks: List<Cashback>,
            walletSelectable: Boolean,
        ): CashbackState = viewModel.createUiState(account, subscribed, percentages, cashbacks, walletSelectable)
    }

    /**
     * Unlike refreshCashbacks, this does not move the state through Loading.
     */
    private suspend fun refreshCashbackUseCase() {
        cashbackUseCase.refreshCashbacks()
    }

    fun getUiStateMapper() = uiStateMapper

    /**
     * Dagger supplies every constructor dependency except openedFrom, which the caller passes to
     * create.
     */
    @AssistedFactory
    interface ViewModelFactory : AssistedViewModelFactory {
        fun create(openedFrom: String): CyteTec
    }

    companion object {
        /**
         * The key joins openedFrom with the class's canonical name, so opening from "profile"
         * gives "profilecashback.main.CyteTec", and each source gets its own instance.
         */
        @Composable
        fun provide(openedFrom: String): CyteTec =
            assistedViewModel(ViewModelFactory::class, CyteTec::class, openedFrom + CyteTec::class.java.canonicalName) { factory ->
                factory.create(openedFrom)
            }
    }
}
