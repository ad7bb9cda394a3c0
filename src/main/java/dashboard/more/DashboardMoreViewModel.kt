/*
 * Backs a dashboard "more" menu by holding whether payments and top traders are available, plus
 * badge counts for three badge types, and by turning menu clicks into analytics events and
 * navigation. The state first comes from a direct read of the same sources, then stays current by
 * combining their flows. handleEvent accepts only DashboardMoreAction entries, and each action
 * logs its analytics before pushing a screen through the tab navigation controller.
 */
package dashboard.more

import org.orbitmvi.orbit.viewmodel.container as stateContainer
import org.orbitmvi.orbit.Container
import state.DrawingToolIconMapper
import state.DashboardMoreAction
import state.DashboardMoreState
import bonuses.BonusesFragmentProvider
import app.flags.HallOfFameTab
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.main.CalendarScreen
import app.assets.list.CalendarCategory
import app.navigation.TabNavigationController
import menu.listitem.MenuEntry
import app.badge.BadgeType
import statusbadges.ProfileStatusBadgeCounter
import app.payments.config.PaymentAvailability
import app.toptraders.availability.TopTradersAvailability
import org.orbitmvi.orbit.ContainerHost
import mvi.collectIntoState
import kotlinx.coroutines.flow.combine

internal class DashboardMoreViewModel(
    val uiStateMapper: DrawingToolIconMapper,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val topTradersAvailabilityUseCase: TopTradersAvailability,
    private val tabNavigationController: TabNavigationController,
    private val dashboardBadgeCounter: ProfileStatusBadgeCounter,
    private val calendarAnalytics: EconomicCalendarEventLogger,
    private val dashboardAnalytics: DashboardAnalytics,
) : ViewModel(), ContainerHost<DashboardMoreState, Nothing> {

    /**
     * initialState() runs during property initialization, before the creation block starts the
     * flow observation, so the first state already holds real values.
     */
    override val container: Container<DashboardMoreState, Nothing> = stateContainer(initialState()) {
        startObserving()
    }

    private fun initialState(): DashboardMoreState {
        val isPaymentsAvailable = paymentsAvailabilityUseCase.isPaymentAllowed()
        val isTopTradersAvailable = topTradersAvailabilityUseCase.isAvailable()
        // Uses the same tabs list that startObserving observes, so the initial and live states
        // cover the same badge types.
        val badges = dashboardBadgeCounter.getBadgeCounts(tabs)
        return mapState(isPaymentsAvailable, isTopTradersAvailable, badges)
    }

    private fun mapState(
        isPaymentsAvailable: Boolean,
        isTopTradersAvailable: Boolean,
        badgeCounts: Map<BadgeType, Int>,
    ): DashboardMoreState {
        return DashboardMoreState(
            isPaymentsAvailable = isPaymentsAvailable,
            isTopTradersAvailable = isTopTradersAvailable,
            badgeCounts = badgeCounts,
        )
    }

    // Rebuilds the state whenever availability or badge counts change
    private fun startObserving() {
        intent {
            val isPaymentsAvailableFlow = paymentsAvailabilityUseCase.paymentAllowedFlow
            val isTopTradersAvailableFlow = topTradersAvailabilityUseCase.availabilityFlow()
            val badgeCountFlow = dashboardBadgeCounter.observeBadgeCounts(tabs)
            // combine emits only after each of the three flows has produced a value, and again on
            // every change, so the initialState snapshot stays until then. The flows are listed in
            // the same order as mapState's parameters, which lets ::mapState serve as the
            // combining function.
            combine(
                isPaymentsAvailableFlow,
                isTopTradersAvailableFlow,
                badgeCountFlow,
                ::mapState
            ).collectIntoState(this)
        }
    }

    fun handleEvent(data: MenuEntry) {
        // Any other MenuEntry throws IllegalArgumentException. After the check, the when covers
        // the three actions with no else branch.
        require(data is DashboardMoreAction)
        when (data) {
            DashboardMoreAction.ShowBonuses -> {
                dashboardAnalytics.logBonusesClick()
                tabNavigationController.addScreen(BonusesFragmentProvider())
            }

        DashboardMoreAction.OpenCalendar -> {
                dashboardAnalytics.logCalendarClick()
                // "dashboard" tags the calendar-open event with where it was opened from.
                calendarAnalytics.logCalendarOpen("dashboard")
                tabNavigationController.addScreen(
                    CalendarScreen(CalendarCategory.ECONOMIC)
                )
            }

        DashboardMoreAction.OpenTopTraders -> {
                dashboardAnalytics.logTopTradersClick()
                tabNavigationController.addScreen(HallOfFameTab())
            }
        }
    }

    /**
     * Logs the close click, then pushes a screen built from AuthConfigUseCase onto the tab
     * navigation.
     */
    fun onCloseRequested() {
        dashboardAnalytics.logCloseClick()
        tabNavigationController.addScreen(AuthConfigUseCase())
    }

    companion object {
        /**
         * Shared by the initial badge read and the observed badge flow.
         */
        private val tabs = listOf(BadgeType.BONUSES, BadgeType.CALENDAR, BadgeType.TOP_TRADERS)
    }
}
