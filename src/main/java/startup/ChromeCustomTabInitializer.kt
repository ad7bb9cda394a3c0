/*
 * Startup step that ignores the Application and only calls initialize on the injected custom tab
 * controller.
 */
package startup

import android.app.Application
import app.common.ChromeCustomTabController

internal class ChromeCustomTabInitializer(
    private val chromeCustomTabController: ChromeCustomTabController
) : AppInitializer {
    override fun initialize(application: Application) {
        chromeCustomTabController.initialize()
    }
}
