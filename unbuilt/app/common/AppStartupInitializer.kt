/*
 * At application startup, tells the injected MetricAccumulator to start observing availability.
 */
package app.common

import android.app.Application
import startup.AppInitializer

internal class AppStartupInitializer(
    private val dataConversionExceptionObserver: MetricAccumulator,
) : AppInitializer {

    override fun initialize(application: Application) {
        dataConversionExceptionObserver.observeAvailability()
    }
}
