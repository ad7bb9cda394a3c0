package startup

import android.app.Application
import chrometabs.ChromeCustomTabController

internal class ChromeCustomTabInitializer(
    private val chromeCustomTabController: ChromeCustomTabController
) : AppInitializer {
    /**
     * Initializes the controller; the application argument is not used.
     */
    override fun start(application: Application) {
        chromeCustomTabController.initialize()
    }
}
