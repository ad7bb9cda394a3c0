/*
 * Contract for startup steps, each given the Application to set itself up.
 */
package startup

import android.app.Application

interface AppInitializer {

    fun initialize(application: Application)
}
