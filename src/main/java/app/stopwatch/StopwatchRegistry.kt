/*
 * Keeps one composite stopwatch per event name, filled with one child from each provider on first
 * request.
 */
package app.stopwatch

open class StopwatchRegistry(
    private val stopwatchProviders: Set<StopwatchProvider>
) {
    private val stopwatches: MutableMap<String, CompositeStopwatch> = mutableMapOf()

    fun getOrCreateStopwatch(metricEventName: String): Stopwatch =
        stopwatches.getOrPut(metricEventName) {
            // Built with default flags, so dispatch skips NamedStopwatch children and runs all
            // others.
            CompositeStopwatch(metricEventName).also { stopwatch ->
                stopwatchProviders.forEach {
                    stopwatch.addChild(it.create(metricEventName))
                }
            }
        }

    protected fun stopStopwatch(metricEventName: String) {
        getOrCreateStopwatch(metricEventName).stop()
    }
}
