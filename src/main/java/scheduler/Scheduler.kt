package scheduler

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, now or after a delay; a posted Runnable can be taken back with
 * removeCallbacks (or cancel) until it has run. runNow runs at once when already on the main
 * thread and posts otherwise; post always queues behind the work already posted there.
 */
object Scheduler {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runNow(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}

/** Runs [block] on the main thread, after the work already posted there. */
fun schedule(block: () -> Unit) {
    Scheduler.post(block)
}
