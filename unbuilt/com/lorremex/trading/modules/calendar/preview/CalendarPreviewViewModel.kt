/*
 * View model for a calendar preview sheet that shows either economic or crypto entries, chosen by
 * the page type in saved state. The store calls loadEntries when it is created. loadEntries sets a
 * loading state, then a ready state holding the entries and an unavailable flag. The navigation
 * methods log analytics, open tabs and then close the sheet.
 */
package com.lorremex.trading.modules.calendar.preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import calendar.CalendarAvailabilityUseCase
import calendar.PageType
import cashier.UpgradeToVipCashierLauncher
import com.lorremex.trading.common.analitycs.CalendarAnalytics
import com.lorremex.trading.data.types.calendar.CalendarEntity
import com.lorremex.trading.modules.calendar.entityDetails.EntityDetailsTab
import com.lorremex.trading.modules.calendar.main.MainTab
import crypto.CryptoUseCase
import economic.StatusUseCase
import effects.BaseEffect
import factory.LoadingReducer
import factory.createStore
import host.Store
import host.StoreHost
import loading.LoadState
import navigation.TabKind
import app.sheet.SheetController
import tabs.TabNavigationController
import calendar.CalendarState
import ui.UiStateMapper

class CalendarPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val uiStateMapper: UiStateMapper,
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
    private val cryptoUseCase: CryptoUseCase,
    private val economicUseCase: StatusUseCase,
    private val upgradeToVipCashierLauncher: UpgradeToVipCashierLauncher,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val calendarAnalytics: CalendarAnalytics,
) : ViewModel(), StoreHost {
    /**
     * Read once at construction; if "page_type" is missing this throws, so the view model cannot
     * be built without it.
     */
    private val pageType: PageType = savedStateHandle["page_type"]
        ?: error("Missing key 'page_type' in SavedStateHandle")

    override val store: Store = createStore(this) {
        loadEntries()
    }

    private fun trackScreenOpened() {
        when (pageType) {
            PageType.ECONOMIC -> calendarAnalytics.trackEconomicOpened(
                "lanterel",
            )

            PageType.CRYPTO -> calendarAnalytics.trackCryptoOpened(
                "lanterel",
            )
        }
    }

    /**
     * Crypto results are cut to the first three; economic results are returned as fetched.
     */
    private suspend fun queryTopEntries(): List<CalendarEntity> = when (pageType) {
        PageType.ECONOMIC -> economicUseCase.fetchEntries()
        PageType.CRYPTO -> cryptoUseCase.fetchEntries().take(3)
    }

    private fun loadEntries() {
        launch {
            // The loading state comes first, so the UI shows progress until the ready result below
            // replaces it.
            reduce(LoadingReducer)

            // The economic calendar is always available, the crypto one only when enabled
            val available = when (pageType) {
                PageType.ECONOMIC -> true
                PageType.CRYPTO -> calendarAvailabilityUseCase.availability.isCryptoAvailable
            }

            // When crypto is disabled no fetch is made and the list stays empty.
            val entries = when {
                available -> queryTopEntries()
                else -> emptyList()
            }

            // The flag is the inverse of availability, so a disabled crypto calendar gives an
            // empty list with the flag set to true.
            reduce { LoadState.ReadyResult(CalendarState(entries, !available)) }
        }
    }

    fun openEntityDetails(id: String) {
        trackScreenOpened()
        // Both tabs are opened in one call, the main tab first and then the details tab for the
        // given id.
        tabNavigationController.openTabs(
            listOf(
                MainTab(pageType),
                EntityDetailsTab(
                    id,
                    pageType,
                ),
            ),
            TabKind.ACCOUNT,
        )
        // The preview sheet closes only after navigation has been requested.
        sheetController.close()
    }

    fun openMainCalendar() {
        calendarAnalytics.trackMainOpened(
            "lanterel",
        )
        tabNavigationController.openTab(
            MainTab(pageType),
            TabKind.ACCOUNT,
        )
        sheetController.close()
    }

    /**
     * Runs the same flow again, so the state drops back to loading before the new result arrives.
     */
    fun reloadCalendar() {
        loadEntries()
    }

    fun getUiStateMapper() = uiStateMapper

    fun refreshOnStart() {
        calendarAnalytics.trackRefreshed("lanterel")
        // launchCashier suspends inside the coroutine, so the sheet closes only after it returns.
        launch {
            upgradeToVipCashierLauncher.launchCashier("economic_calendar")
            sheetController.close()
        }
    }

    companion object

    interface Intents : BaseEffect
}
