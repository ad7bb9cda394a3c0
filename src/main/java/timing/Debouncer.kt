package timing

import app.logo.SystemClock2

/**
 * Runs an action for a key unless an action for the same key ran less than [intervalMs] ago; the
 * dropped call does not restart the interval.
 */
class Debouncer<K>(
    private val intervalMs: Long,
    private val timeProvider: SystemClock2,
) {
    private val lastRun = HashMap<K, Long>()

    fun debounce(key: K, action: () -> Unit) {
        val now = timeProvider.now()
        val last = lastRun[key]
        if (last != null && now - last < intervalMs) return
        lastRun[key] = now
        action()
    }
}
