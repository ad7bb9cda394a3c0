/*
 * Shows the hall of fame screen on the account tab when a link arrives, but only while the top
 * traders availability check reports the feature as available.
 */
package app.deeplink

import app.flags.HallOfFameTab
import app.navigation.TabNavigationController
import app.toptraders.availability.TopTradersAvailability
import com.lorremex.trading.data.types.ParsedLink
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class TopTradersDeeplinkHandler(
    private val tabNavigationController: TabNavigationController,
    private val topTradersAvailabilityUseCase: TopTradersAvailability,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean {
        return topTradersAvailabilityUseCase.isAvailable()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        // Link parameters are not read; every link opens the same screen.
        tabNavigationController.showScreen(HallOfFameTab(), TabType.ACCOUNT)
    }
}
