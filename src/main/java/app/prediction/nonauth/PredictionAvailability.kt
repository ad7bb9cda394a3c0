/*
 * Reports availability by passing the call straight through to the injected non-auth config.
 */
package app.prediction.nonauth

class PredictionAvailability(
    private val nonAuthPredictionAvailabilityConfig: NonAuthPredictionAvailabilityConfig,
) {

    fun isAvailable(): Boolean = nonAuthPredictionAvailabilityConfig.isAvailable()

}
