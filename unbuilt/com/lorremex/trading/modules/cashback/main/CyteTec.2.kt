/*
 * Drives the cashback screen. When the store is created, it reports the screen opening with the
 * required "opened_from" argument. It then starts one long-running collector that merges six flows
 * (status, club status, required-status, percentages, cashback list and a local loading flag) into
 * a CashbackUiState, which it shows as content. UI actions arrive through handleIntent, which
 * reports each one to analytics before switching tabs, receiving a cashback or opening the
 * cashier. Each new cashback list also schedules a reload for when the next future cashback
 * becomes available.
 */
package com.lorremex.trading.modules.cashback.main

import GH8MXJJoZCePXK.xoR2X884xD

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cashbackui.CashbackIntent
import cashbackui.CashbackSideEffect
import cashback.presentation.CashbackUiState
import app.res.StatusUseCase

import cashbackusecase.CashbackAvailabilityUseCase
import cashbackusecase.CashbackUseCase
import cashbackusecase.UnseenCashbackUseCase

import app.cashier.CashierLauncher

import com.lorremex.trading.common.analitycs.CashbackAnalytics
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.cashback.getRemainingTimeToFutureCashbackBecomesAvailable
import com.lorremex.trading.modules.statuses.ClubStatusUseCase
import com.lorremex.trading.modules.statuses.StatusTracker

import delegates.stateFlowProperty

import factory.ViewModelFactory

import hs33JZJ0z4HrSg5jzserEAA.MuiwS8UXoqL5HNEtH

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import org.orbitmvi.orbit.Container as Store
import org.orbitmvi.orbit.ContainerHost as StoreHost

import mviextensions.createStore
import mviextensions.showContent
import mviextensions.showLoading

import app.remote.api.TabNavigationController

import tabs.Tab

import time.TimeLoader

import uistate.UiState

class CyteTec(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: StatusUseCase,
    private val timeLoader: TimeLoader,
    private val statusUseCase: StatusTracker,
    private val clubStatusUseCase: ClubStatusUseCase,
    private val cashbackAvailabilityUseCase: CashbackAvailabilityUseCase,
    private val cashbackUseCase: CashbackUseCase,
    private val unseenCashbackUseCase: UnseenCashbackUseCase,
    private val tabNavigationController: TabNavigationController,
    private val cashierLauncher: CashierLauncher,
    private val cashbackAnalytics: CashbackAnalytics
) : ViewModel(), StoreHost<UiState<CashbackUiState>, CashbackSideEffect> {

    interface Factory : ViewModelFactory

    /**
     * Only receiveCashback's coroutine uses this handler. It logs the failure instead of letting
     * it propagate, and that job's completion callback still clears the loading flag.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("CyteTec", "Cashback request failed", throwable)
    }

    /**
     * checkNotNull throws IllegalStateException when the saved state has no "opened_from" value,
     * so every navigation to this screen must supply that key.
     */
    override val state: Store<UiState<CashbackUiState>, CashbackSideEffect> = createStore(this) {
        val openedFrom =
            checkNotNull(savedStateHandle.get<String>("opened_from")) {
                "Missing key 'opened_from' in SavedStateHandle"
            }
        cashbackAnalytics.onScreenOpened(openedFrom)
        observeCashbackState()
    }

    /**
     * This is the sixth input of the combined state, so any write to it rebuilds the UI state with
     * the new loading value.
     */
    private val receiveCashbackLoadingState = MutableStateFlow(false)

    /**
     * Reads and writes are delegated to receiveCashbackLoadingState, so assigning this property is
     * how the loading change reaches the combined flow.
     */
    private var isReceiveCashbackLoading by stateFlowProperty(receiveCashbackLoadingState)

    /**
     * Each handler reports its analytics event before doing its work.
     */
    fun handleIntent(intent: CashbackIntent) {
        when (intent) {
            is CashbackIntent.OpenLanteRel -> openLanteRel()
            is CashbackIntent.ReceiveCashback -> receiveCashback(intent.cashbackId)
            is CashbackIntent.ClaimDailyCashback -> claimDailyCashback()
        }
    }

    fun getCurrentTime() = timeLoader.currentTime()

    /**
     * The six-flow combine overload hands over an untyped array, so each value is cast by
     * position. The indices must stay in the same order as the arguments passed to combine.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeCashbackState() {
        launchIntent {
            val state1 = statusUseCase.observeStatus()
            val state2 = clubStatusUseCase.observeHasActiveClubStatus()
            val state3 = cashbackAvailabilityUseCase.observeHasRequiredUserStatus()
            val state4 = cashbackUseCase.observeCashbackPercentages().MuiwS8UXoqL5HNEtH()
            val state5 = cashbackUseCase.observeCashbacks().MuiwS8UXoqL5HNEtH()
            val state6 = receiveCashbackLoadingState

            combine(
                state1,
                state2,
                state3,
                state4,
                state5,
                state6
            ) { values ->
                buildState(
                    currentStatus = values[0] as Status,
                    hasActiveClubStatus = values[1] as Boolean,
                    hasRequiredUserStatus = values[2] as Boolean,
                    cashbackPercentages = values[3] as CashbackPercentages?,
                    cashbacks = values[4] as List<Cashback>,
                    isReceiveCashbackLoading = values[5] as Boolean
                )
            }.collectLatest { uiState ->
                showContent(uiState)
                // collectLatest cancels the previous block when a newer state arrives, so a
                // pending wait is dropped and rescheduled from the newest cashback list. The
                // reload at the end of the wait produces a new list, which schedules the next wait
                // in turn.
                scheduleCashbackRefresh(uiState.cashbacks)
            }
        }
    }

    private fun buildState(
        currentStatus: Status,
        hasActiveClubStatus: Boolean,
        hasRequiredUserStatus: Boolean,
        cashbackPercentages: CashbackPercentages?,
        cashbacks: List<Cashback>,
        isReceiveCashbackLoading: Boolean
    ): CashbackUiState {
        return CashbackUiState(
            currentStatus = currentStatus,
            hasActiveClubStatus = hasActiveClubStatus,
            hasRequiredUserStatus = hasRequiredUserStatus,
            cashbackPercentages = cashbackPercentages,
            cashbacks = cashbacks,
            isReceiveCashbackLoading = isReceiveCashbackLoading
        )
    }

    private fun openLanteRel() {
        cashbackAnalytics.onLanteRelClick()
        tabNavigationController.selectTab(Tab.LANTEREL)
    }

    /**
     * The flag is raised before the receive call. The completion callback lowers it whether the
     * job succeeds, fails or is cancelled, so the button cannot stay stuck in loading.
     */
    private fun receiveCashback(cashbackId: String) {
        cashbackAnalytics.onReceiveCashbackClick()
        // The side effect is posted only after both the receive and the refresh return without
        // throwing. Failures go to the handler, which logs them, so nothing is posted for them.
        viewModelScope.launch(exceptionHandler) {
            isReceiveCashbackLoading = true
            cashbackUseCase.receiveCashback(cashbackId)
            cashbackUseCase.refreshCashbacks()
            launchIntent {
                postSideEffect(CashbackSideEffect.CashbackReceived)
            }
        }.invokeOnCompletion {
            isReceiveCashbackLoading = false
        }
    }

    /**
     * Inside the wrapping block, the refresh and the mark-as-seen calls are launched side by side
     * rather than one after the other.
     */
    fun loadCashbacks() {
        launchIntent {
            showLoading()
            xoR2X884xD {
                launch { cashbackUseCase.refreshCashbacks() }
                launch { unseenCashbackUseCase.markAllAsSeen() }
            }
            // Content is restored only when data already exists. Otherwise the loading state stays
            // until the combined flow emits a new state.
            state.data?.let { showContent(it) }
        }
    }

    // Waits until the next future cashback becomes available, then reloads.
    private suspend fun scheduleCashbackRefresh(cashbacks: List<Cashback>) {
        val remainingTime = cashbacks.getRemainingTimeToFutureCashbackBecomesAvailable(timeLoader.currentTime())
        // delay returns at once for a zero or negative duration, so a cashback that is already
        // available triggers an immediate reload.
        delay(remainingTime)
        loadCashbacks()
    }

    private fun claimDailyCashback() {
        cashbackAnalytics.onDailyCashbackDepositClick()
        // The cashier is opened inside the store's intent scope, tagged with the "daily_cashback"
        // source.
        launchIntent {
            cashierLauncher.open(
                source = "daily_cashback"
            )
        }
    }
}
