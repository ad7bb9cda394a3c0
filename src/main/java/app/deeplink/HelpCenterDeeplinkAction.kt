/*
 * Opens the help center for a deeplink; it is enabled only when the launcher reports it available,
 * and link parameters are ignored.
 */
package app.deeplink

import app.helpcenter.HelpCenterLauncher
import com.lorremex.trading.data.types.ParsedLink

class HelpCenterDeeplinkAction(
    private val helpCenterLauncher: HelpCenterLauncher,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean =
        helpCenterLauncher.isAvailable()

    override suspend fun handle(parsedLink: ParsedLink) {
        helpCenterLauncher.open()
    }
}
