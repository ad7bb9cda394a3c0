/*
 * Deeplink handler that is always enabled and switches to the LANTEREL tab, then dismisses the
 * sheet and steps the fullscreen router back.
 */
package app.deeplink

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.sheet.SheetController
import com.lorremex.trading.data.types.ParsedLink

class LanteRelLinkHandler(
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val fullscreenController: NavigationRouter
) : DeeplinkHandler2 {

    override suspend fun isEnabled() =  true

    override suspend fun handle(parsedLink: ParsedLink) {
        // The tab is selected before the sheet and router calls, and the link's parameters are
        // never read.
        tabNavigationController.selectTab(TabType.LANTEREL)
        sheetController.dismiss()
        fullscreenController.goBack()
    }
}
