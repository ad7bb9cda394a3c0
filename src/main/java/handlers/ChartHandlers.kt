package handlers

import android.os.Handler
import android.os.Looper

/** The chart's main-thread queue: work put ahead of what waits, or after a delay. */
object ChartHandlers {
    private val handler = Handler(Looper.getMainLooper())

    fun pre(action: () -> Unit) {
        handler.postAtFrontOfQueue(action)
    }

    fun postOnDelay(delayMillis: Long, action: () -> Unit) {
        handler.postDelayed(action, delayMillis)
    }
}
