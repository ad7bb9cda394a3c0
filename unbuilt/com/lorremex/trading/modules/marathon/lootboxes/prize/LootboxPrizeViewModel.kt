/*
 * Backs a lootbox prize sheet: it reads the prize amount, type and optional code from saved state
 * and starts in a loading state. It records analytics for viewing, info, dismissal and claiming,
 * each tagged with the prize type.
 */
package com.lorremex.trading.modules.marathon.lootboxes.prize

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import effects.BaseEffect
import org.orbitmvi.orbit.ContainerHost as CoroutineLaunchers
import mvistate.launch
import prizeui.PrizeUiState
import prizeui.PrizeUiStateMapper
import app.sheet.SheetController

internal class LootboxPrizeViewModel(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: PrizeUiStateMapper,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher,
    private val marathonAnalytics: MarathonAnalytics,
) : ViewModel(),
    CoroutineLaunchers {

    /**
     * Amount and type are required, so a missing key throws IllegalStateException naming that key
     * during construction.
     */
    private val amount: Long = checkNotNull(savedStateHandle.get<Long>(KEY_AMOUNT_MONEY)) {
        "Missing key '$KEY_AMOUNT_MONEY' in SavedStateHandle"
    }
    private val type: String = checkNotNull(savedStateHandle.get<String>(KEY_TYPE)) {
        "Missing key '$KEY_TYPE' in SavedStateHandle"
    }
    /**
     * The code is optional and stays null in both the UI state and the cashier payload when
     * absent.
     */
    private val code: String? = savedStateHandle.get<String>(KEY_CODE)

    // Declared after the saved-state values so the initial state sees them
    override val uiState = launch(
        createUiState(),
        doOnLaunch = { marathonAnalytics.trackPrizeViewed(type) },
    )

    private fun createUiState() = PrizeUiState(
        amount = amount,
        code = code,
        type = type,
        isLoading = true,
    )

    fun onInfoClicked() {
        marathonAnalytics.trackInfoClick(type = type)
    }

    fun dismissPrizeSheet() {
        marathonAnalytics.trackDismiss(type = type)
        sheetController.close()
    }

    /**
     * Copies whatever state is current with only isLoading cleared, keeping amount, code and type.
     */
    fun refreshPrizeState() {
        launchJob {
            updateState {
                getUiState<PrizeUiState>()
                    .copy(isLoading = false)
            }
        }
    }

    /**
     * Analytics is recorded before the cashier opens, and the cashier type is always the marathon
     * coupon whatever the prize type.
     */
    fun claimPrize() {
        launchJob {
            marathonAnalytics.trackClaim(type = type)
            cashierLauncher.launchCashier(type = TYPE_MARATHON_COUPON, payload = code)
        }
    }

    interface Effect : BaseEffect

    companion object {
        private const val TYPE_MARATHON_COUPON = "marathon_coupon"
        private const val KEY_TYPE = "type"
        private const val KEY_CODE = "code"
        private const val KEY_AMOUNT_MONEY = "amount"
    }
}
