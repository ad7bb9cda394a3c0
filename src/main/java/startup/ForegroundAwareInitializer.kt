/*
 * Startup step driven by the foreground and background callbacks; its initialize does nothing by
 * default.
 */
package startup

import android.app.Application

internal interface ForegroundAwareInitializer : AppInitializer {

    override fun initialize(application: Application) {}

    fun onAppForeground()

    fun onAppBackground()
}
