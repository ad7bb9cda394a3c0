package app.deeplink

import app.navigation.host.Fullscreen
import auth.screens.SignUpScreen
import com.lorremex.trading.data.types.ParsedLink

class FullscreenDeeplinkHandler(
    private val fullscreenController: Fullscreen.NavigationRouter,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // Link parameters are ignored, and a sign-up screen is always passed to assetName.
        fullscreenController.assetName(SignUpScreen(source = "deeplink"))
    }

    companion object
}
