package app.deeplink

import dashboard.AuthConfigUseCase as DashboardScreen
import app.navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType as AppTab
import com.lorremex.trading.data.types.ParsedLink

class BonusesDeeplinkAction(
    private val tabNavigationController: TabNavigationController,
    private val paymentsAvailabilityConfig: PaymentAvailability,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean =
        paymentsAvailabilityConfig.isPaymentAllowed()

    override suspend fun handle(parsedLink: ParsedLink) {
        // Prefers the bonuses tab and falls back to the dashboard screen. If neither tab can be
        // selected, the link does nothing.
        when {
            tabNavigationController.isTabActive(
                tab = AppTab.BONUSES
            ) -> {
                tabNavigationController.selectTab(
                    tab = AppTab.BONUSES
                )
            }

            tabNavigationController.isTabActive(
                tab = AppTab.DASHBOARD
            ) -> {
                tabNavigationController.showScreen(
                    screen = DashboardScreen(),
                    selectedTab = AppTab.DASHBOARD
                )
            }
        }
    }
}
