/*
 * Times three app-startup intervals, all measured from the applicationInitTime passed in. Each
 * event name gets a composite stopwatch from the registry. Each composite has two children, one
 * from each provider: a TraceStopwatch and a LoggingStopwatch. All three stopwatches start at
 * construction, and each mark call stops its own one.
 */
package app.stopwatch

import android.content.Context
import app.logo.ProfilerGate

class AppStartupProfiler(
    stopwatchProviders: Set<StopwatchProvider>
) : StopwatchRegistry(
    stopwatchProviders
) {
    /**
     * Each eventName is both the registry key and the name handed to every child stopwatch.
     */
    private enum class AppStartupEvent(val eventName: String) {
        APP_INIT_TO_ON_CREATE_APP_COMPLETED("app_init_to_on_create_app_completed_time"),
        APP_INIT_TO_SPLASH_SCREEN("app_init_to_splash_screen_time"),
        APP_INIT_TO_LANTEREL("app_init_to_lanterel_time"),
    }

    /**
     * These flags make splash and lanterel report only once; markOnCreateCompleted has no such
     * guard and reports on every call.
     */
    private var splashPending = true
    private var lanterelPending = true

    /**
     * Runs after the superclass and the two flags above are set up, so the map already exists. The
     * later stopStopwatch calls find these same composites.
     */
    init {
        AppStartupEvent.entries.forEach { getOrCreateStopwatch(it.eventName).start() }
    }

    fun markOnCreateCompleted() {
        stopStopwatch(AppStartupEvent.APP_INIT_TO_ON_CREATE_APP_COMPLETED.eventName)
    }

    fun markSplashShown() {
        if (splashPending) {
            splashPending = false
            stopStopwatch(AppStartupEvent.APP_INIT_TO_SPLASH_SCREEN.eventName)
        }
    }

    fun markLanterelShown() {
        if (lanterelPending) {
            lanterelPending = false
            stopStopwatch(AppStartupEvent.APP_INIT_TO_LANTEREL.eventName)
        }
    }

    companion object {
        /**
         * Returns null when the gate reports the profiler off, so callers must treat every mark
         * call as optional.
         */
        fun createIfEnabled(context: Context, applicationInitTime: Long): AppStartupProfiler? =
            if (ProfilerGate.isEnabled(context)) {
                AppStartupProfiler(createProviders(applicationInitTime))
            } else null

        private fun createProviders(applicationInitTime: Long) = setOf(
            StopwatchProvider { key -> createTimedStopwatch(applicationInitTime, key) },
            StopwatchProvider { key -> createLoggingStopwatch(applicationInitTime, key) },
        )

        private fun createTimedStopwatch(
            applicationInitTime: Long,
            key: String,
        ): Stopwatch = TraceStopwatch(key, applicationInitTime)

        private fun createLoggingStopwatch(
            applicationInitTime: Long,
            key: String,
        ): Stopwatch = LoggingStopwatch(key, applicationInitTime)
    }
}
