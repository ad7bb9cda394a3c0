package startup

import android.app.Application

/**
 * Startup step that receives the Application and does its own setup.
 */
internal interface AppInitializer {

    fun start(application: Application)
}
