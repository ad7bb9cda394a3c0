/*
 * Always-enabled deep link handler that opens the alternate app-start screen for any parsed link.
 */
package app.deeplink

import app.navigation.host.NavigationRouter
import auth.screens.AppStartAlternateScreen
import com.lorremex.trading.data.types.ParsedLink

class AppStartLinkHandler(
    private val fullscreenController: NavigationRouter,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // Link parameters are ignored; the screen receives the fixed string "deeplink".
        fullscreenController.openScreen(AppStartAlternateScreen("deeplink"))
    }

    companion object
}
