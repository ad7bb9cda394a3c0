package app.deeplink

import app.navigation.host.NavigationRouter
import auth.screens.SignUpScreen
import com.lorremex.trading.data.types.ParsedLink

class FullscreenDeeplinkHandler(
    private val fullscreenController: NavigationRouter,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // Link parameters are ignored, and a sign-up screen is always opened.
        fullscreenController.openScreen(SignUpScreen(openedFrom = "deeplink"))
    }

    companion object
}
