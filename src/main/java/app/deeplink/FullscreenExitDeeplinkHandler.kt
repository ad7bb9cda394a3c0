package app.deeplink

import app.navigation.host.NavigationRouter
import com.lorremex.trading.data.types.ParsedLink

/**
 * Written because no file holds it: the first commit's deep-link module builds it beside
 * [FullscreenDeeplinkHandler], on the same router. It leaves the fullscreen screen that is open
 * (the router's back step). No link name of any file leads to it.
 */
class FullscreenExitDeeplinkHandler(
    private val fullscreenController: NavigationRouter,
) : DeeplinkHandler2 {
    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        fullscreenController.goBack()
    }
}
