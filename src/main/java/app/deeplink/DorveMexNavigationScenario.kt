/*
 * Opens the DorveMex screen from a deeplink: availability is checked when the link arrives, and
 * the screen chosen by the router replaces the current sheet content.
 */
package app.deeplink

import app.sheet.SheetController
import app.dorvemex.DorveMexScreenRouter
import com.lorremex.trading.data.types.ParsedLink
import trading.availability.DorveMexAvailability

class DorveMexNavigationScenario(
    private val sheetController: SheetController,
    private val dorveMexScreenUseCase: DorveMexScreenRouter,
    private val dorveMexAvailabilityUseCase: DorveMexAvailability
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        return dorveMexAvailabilityUseCase.isDorveMexAvailableNow()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        // The link's parameters are not used; the router alone picks the screen.
        val screen = dorveMexScreenUseCase.resolveScreen()
        sheetController.replaceScreen(screen)
    }
}
