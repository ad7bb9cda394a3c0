/*
 * Handles the dashboard deeplink only while the notification-settings feature reports itself
 * available, and then only if the dashboard tab is already active, replacing that tab's stack with
 * profile menu, settings and notification settings screens.
 */
package app.deeplink

import kotlinx.coroutines.flow.first
import app.navigation.TabNavigationController
import app.notificationsettings.FeatureAvailabilityUseCase
import app.notificationsettings.NotificationSettingsScreen
import brilaTec.ProfileMenuScreen
import settings.SettingsFragmentTab
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

internal class DashboardNavigationScenario(
    private val tabNavigationController: TabNavigationController,
    private val notificationSettingsAvailabilityUseCase: FeatureAvailabilityUseCase
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        // Reads just the first value the flow emits, so this suspends until one arrives and
        // ignores later changes.
        return notificationSettingsAvailabilityUseCase.observeAvailability().first()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        val tab = TabType.DASHBOARD

        // With any other tab active the link does nothing, and no tab switch is made here.
        if (tabNavigationController.isTabActive(tab)) {
            val screens = listOf(
                ProfileMenuScreen(),
                SettingsFragmentTab(),
                NotificationSettingsScreen()
            )

            tabNavigationController.setScreens(screens, tab)
        }
    }
}
