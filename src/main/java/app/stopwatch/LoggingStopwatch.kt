/*
 * Measures time since start and, on stop, logs it in whole milliseconds through Diagnostics.
 */
package app.stopwatch

import diagnostics.Diagnostics
import java.util.concurrent.TimeUnit

class LoggingStopwatch(
    override val name: String,
    private val initNanoTime: Long?
) : Stopwatch {
    private var startNanos: Long = 0
    override fun start() {
        // With a non-null initNanoTime, every start measures from that fixed point. That value
        // must come from System.nanoTime(), since elapsedNanos subtracts from it.
        startNanos = initNanoTime ?: System.nanoTime()
    }

    override fun stop() {
        val message = formatElapsed(TimeUnit.MILLISECONDS)
        Diagnostics.logger.log(3, "com.example.app", message)
    }

    private fun formatElapsed(timeUnit: TimeUnit): String {
        // convert truncates: 2_999_999 ns elapsed gives 2 ms, and the line reads "Logging
        // TraceMetric - name : 2 ms".
        val elapsed = timeUnit.convert(elapsedNanos(), TimeUnit.NANOSECONDS)
        val formattedTime = when (timeUnit) {
            TimeUnit.NANOSECONDS -> "$elapsed ns"
            TimeUnit.MICROSECONDS -> "$elapsed μs"
            TimeUnit.MILLISECONDS -> "$elapsed ms"
            TimeUnit.SECONDS -> "$elapsed s"
            TimeUnit.MINUTES -> "$elapsed m"
            TimeUnit.HOURS -> "$elapsed h"
            TimeUnit.DAYS -> "$elapsed d"
        }
        return "Logging TraceMetric - $name : $formattedTime"
    }

    private fun elapsedNanos(): Long {
        return System.nanoTime() - startNanos
    }
}
