package app.deeplink

import app.navigation.host.Fullscreen
import auth.screens.AppStartAlternateScreen
import com.lorremex.trading.data.types.ParsedLink

class AppStartLinkHandler(
    private val fullscreenController: Fullscreen.NavigationRouter,
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean = true

    /**
     * Always shows the alternate start screen; link parameters are ignored.
     */
    override suspend fun handle(parsedLink: ParsedLink) {
        fullscreenController.showScreen(AppStartAlternateScreen("deeplink"))
    }

    companion object
}
