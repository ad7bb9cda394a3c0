/*
 * Sends application lifecycle events to a set of AppInitializer instances. initialize calls every
 * one, while foreground and background changes reach only those that also implement
 * ForegroundAwareInitializer.
 */
package startup

import android.app.Application

class ServiceInitializers(
    private val serviceInitializers: Set<AppInitializer>
) {

    fun initialize(application: Application) {
        serviceInitializers.forEach { it.initialize(application) }
    }

    fun onForeground() {
        serviceInitializers
            .filterIsInstance<ForegroundAwareInitializer>()
            .forEach { it.onAppForeground() }
    }

    fun onBackground() {
        serviceInitializers
            .filterIsInstance<ForegroundAwareInitializer>()
            .forEach { it.onAppBackground() }
    }
}
