/*
 * Opens what's new content on the dashboard tab from a link, enabled only when the availability
 * config allows it. An "id" parameter leads to the post stacked over the previews screen when the
 * interactor's check passes; no id, or a failed check, shows the previews screen alone.
 */
package app.deeplink

import app.navigation.TabNavigationController
import app.whatsnew.WhatsNewAvailabilityConfig
import app.whatsnew.WhatsNewInteractor
import app.whatsnew.WhatsNewPostDestination
import app.whatsnew.WhatsNewPreviewsScreen
import com.lorremex.trading.data.types.ParsedLink
import kotlin.coroutines.cancellation.CancellationException
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class WhatsNewDeeplinkHandler (
    private val whatsNewInteractor: WhatsNewInteractor,
    private val tabNavigationController: TabNavigationController,
    private val whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig
) : DeeplinkHandler2 {
    private fun openDashboard() {
        tabNavigationController.showScreen(
            screen = WhatsNewPreviewsScreen(from = "deeplink"),
            selectedTab = TabType.DASHBOARD)
    }

    private suspend fun showWhatsNew(id: String) {
        if (checkWhatsNewAvailable(id)) {
            val screens = listOf(
                WhatsNewPreviewsScreen(from = "deeplink"),
                WhatsNewPostDestination(id, null),
            )
            // Previews screen first, then the post for this id, on the dashboard tab.
            tabNavigationController.setScreens(screens, selectedTab = TabType.DASHBOARD)
        } else {
            openDashboard()
        }
    }

    // Any failure of the availability check other than cancellation counts as unavailable
    private suspend fun checkWhatsNewAvailable(id: String): Boolean = runCatching {
        // Whatever this returns is discarded; only whether it throws decides availability.
        whatsNewInteractor.checkAvailability(id)
    }.onFailure { if (it is CancellationException) throw it }.isSuccess

    override val params: Set<String>
        get() = Param.entries.map { it.key }.toSet()

    override suspend fun isEnabled(): Boolean = whatsNewAvailabilityConfig.isAvailable()

    override suspend fun handle(parsedLink: ParsedLink) {
        // A missing id gives null and falls back to the previews screen.
        val id = parsedLink.parameters[Param.ID.key] as String?
        if (id != null) {
            showWhatsNew(id)
        } else {
            openDashboard()
        }
    }

    enum class Param(override val key: String) : DeeplinkHandler2.ParamKey {
        ID("id")
    }
}
