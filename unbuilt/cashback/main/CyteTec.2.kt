package cashback.main

import app.cashback.CashbackAvailability
import app.cashback.CashbackManager
import app.cashback.CashbackNotice
import app.cashier.CashierLauncher
import app.compose.ext.assistedViewModel
import app.di.AssistedViewModelFactory
import app.flow2.asDelegate
import app.logo.ServerTimeProvider
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import app.mvi.model.ShowContent
import app.mvi.model.ShowLoading
import app.mvi.model.modelContainer
import app.remote.api.TabNavigationController
import app.status.StatusUseCase
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import cashback.presentation.CashbackAction
import cashback.presentation.CashbackEffect
import cashback.presentation.CashbackListBuilder
import cashback.presentation.CashbackState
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

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CyteTec @AssistedInject constructor(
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
) : ViewModel(), ScopeLauncher {
    /**
     * Resets the flag if activation or refresh throws, and keeps the failure from propagating out
     * of viewModelScope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        isReceiveCashbackLoading = false
    }

    override val uiState = modelContainer(this) {
        cashbackAnalytics.logScreenOpened(openedFrom)
        observeCashbackState()
    }

    private val isReceiveCashbackLoadingState = MutableStateFlow(false)

    private var isReceiveCashbackLoading: Boolean by isReceiveCashbackLoadingState.asDelegate()

    private fun refreshIfNeeded(needToLoad: Boolean) {
        // Refreshes only when the Resume action asks for it.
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

    private fun refreshCashbacks() {
        launchScope {
            reduce(ShowLoading)
            // coroutineScope waits for the launched refresh to finish before content is shown
            // again. Without it, ShowContent would replace ShowLoading at once.
            coroutineScope {
                launch { cashbackUseCase.refreshCashbacks() }
            }
            // Content is restored only if state data already exists, so a refresh before the first
            // combined state leaves the loading state.
            state.data?.let { reduce(ShowContent(it)) }
        }
    }

    private fun receiveDailyCashback() {
        cashbackAnalytics.logCashbackSnatchClick()
        launchScope {
            cashierLauncher.openCashier("daily_cashback")
        }
    }

    // Waits until the next cashback becomes available, then reloads the list.
    private suspend fun scheduleCashbackRefresh(cashbacks: List<Cashback>) {
        // The wait runs from the server clock, not the device clock. A zero or negative delay
        // returns at once, so a cashback that is already due triggers an immediate refresh.
        delay(cashbacks.getRemainingTimeToFutureCashbackBecomesAvailable(serverTimeProvider.getCurrentTimeMillis()))
        refreshCashbacks()
    }

    fun getCurrentTimeMillis(): Long {
        return serverTimeProvider.getCurrentTimeMillis()
    }

    private fun observeCashbackState() {
        launchScope {
            // combine emits only after every source has produced a value. The filterNotNull
            // sources hold back the first state until they are non-null. Toggling the
            // receive-loading flag rebuilds the state.
            combine(
                statusUseCase.getStatusFlow().filterNotNull(),
                cashbackAvailabilityUseCase.getGoldStatusFlow(),
                cashbackUseCase.getCashbackPercentagesFlow().filterNotNull(),
                cashbackUseCase.getCashbacksFlow().filterNotNull(),
                isReceiveCashbackLoadingState,
                ::createUiState,
            ).collectLatest { cashbackState ->
                reduce(ShowContent(cashbackState))
                // collectLatest cancels this pending delay whenever a newer state arrives, so only
                // the latest cashback list schedules the next refresh.
                scheduleCashbackRefresh(cashbackState.cashbacks)
            }
        }
    }

    private fun requestCashbackPayment(cashbackId: String) {
        cashbackAnalytics.logCashbackUpgradeStatusClick()
        viewModelScope.launch(exceptionHandler) {
            isReceiveCashbackLoading = true
            cashbackUseCase.activateCashback(cashbackId)
            cashbackUseCase.refreshCashbacks()
            // The effect is posted only after activation and refresh have both completed without
            // an exception.
            launchScope {
                postSideEffect(CashbackEffect.ShowCashbackReceived)
            }
        }.invokeOnCompletion {
            isReceiveCashbackLoading = false
        }
    }

    fun handleIntent(intent: CashbackAction) {
        when (intent) {
            is CashbackAction.Resume -> refreshIfNeeded(needToLoad = intent.needToLoad)
            is CashbackAction.UpgradeStatusClick -> receiveDailyCashback()
            is CashbackAction.RetryClick -> refreshCashbacks()
            is CashbackAction.TradeClick -> requestCashbackPayment(cashbackId = intent.cashbackId)
            is CashbackAction.TradeClickFallback -> navigateToTradingRoom()
        }
    }

    fun getUiStateMapper() = uiStateMapper

    @AssistedFactory
    interface ViewModelFactory : AssistedViewModelFactory {
        fun create(openedFrom: String): CyteTec
    }

    companion object {
        @Composable
        fun provide(openedFrom: String): CyteTec =
            assistedViewModel<ViewModelFactory, CyteTec>(openedFrom) { factory ->
                factory.create(openedFrom)
            }
    }
}
