/*
 * Handles the bonuses deeplink only while payments are allowed, and routes it according to which
 * tab isTabActive reports.
 */
package app.deeplink

import dashboard.AuthConfigUseCase as DashboardScreen
import app.navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

class BonusesDeeplinkAction(
    private val tabNavigationController: TabNavigationController,
    private val paymentsAvailabilityConfig: PaymentAvailability,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean =
        paymentsAvailabilityConfig.isPaymentAllowed()

    override suspend fun handle(parsedLink: ParsedLink) {
        // Branches are checked in order, so the bonuses tab wins over the dashboard; when neither
        // is active the link is dropped without any navigation.
        when {
            tabNavigationController.isTabActive(
                tab = TabType.BONUSES
            ) -> {
                tabNavigationController.selectTab(
                    tab = TabType.BONUSES
                )
            }

            tabNavigationController.isTabActive(
                tab = TabType.DASHBOARD
            ) -> {
                // Opens DashboardScreen while keeping the dashboard tab selected.
                tabNavigationController.showScreen(
                    screen = DashboardScreen(),
                    selectedTab = TabType.DASHBOARD
                )
            }
        }
    }
}
