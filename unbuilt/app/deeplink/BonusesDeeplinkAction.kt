package app.deeplink

import app.dashboard.DashboardScreen
import app.navigation.MainNavigationPresenter
import app.payments.config.PaymentAvailability
import app.tabs.AppTab
import com.lorremex.trading.data.types.ParsedLink

class BonusesDeeplinkAction(
    private val tabNavigationController: MainNavigationPresenter,
    private val paymentsAvailabilityConfig: PaymentAvailability,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean =
        paymentsAvailabilityConfig.isPaymentAllowed()

    override suspend fun handle(parsedLink: ParsedLink) {
        // Prefers the bonuses tab and falls back to the dashboard screen. If neither tab can be
        // selected, the link does nothing.
        when {
            tabNavigationController.canSelectTab(
                tab = AppTab.BONUSES
            ) -> {
                tabNavigationController.selectTab(
                    tab = AppTab.BONUSES
                )
            }

            tabNavigationController.canSelectTab(
                tab = AppTab.DASHBOARD
            ) -> {
                tabNavigationController.showScreen(
                    screen = DashboardScreen(),
                    tab = AppTab.DASHBOARD
                )
            }
        }
    }
}
