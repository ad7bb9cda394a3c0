/*
 * Wraps a Firebase Performance trace named after the metric event; when an initial nano time is
 * given, stop also stores the milliseconds since then before ending the trace.
 */
package app.stopwatch

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.TimeUnit

class TraceStopwatch(
    metricEventName: String,
    private val initNanoTime: Long?
) : Stopwatch {

    companion object {}

    override val name: String = metricEventName

    private val trace: Trace = FirebasePerformance.getInstance().newTrace(name)

    // Records the time elapsed since initNanoTime as a "<name>_ms" metric on the trace.
    private fun recordElapsedTime() {
        // Example: init 1_000_000_000 ns and now 3_500_000_000 ns gives 2500 ms; a null init would
        // give about zero.
        val diffToTraceStart = System.nanoTime() - (initNanoTime ?: System.nanoTime())
        trace.putMetric("${name}_ms", TimeUnit.NANOSECONDS.toMillis(diffToTraceStart))
    }

    override fun start() = trace.start()

    override fun stop() {
        if (initNanoTime !== null) recordElapsedTime()
        trace.stop()
    }

}
