package Scheduler

import android.os.Handler
import android.os.Looper

/**
 * Main-thread runner for the chart animators: runNow runs at once when already on the main
 * thread and posts otherwise; post always queues behind the work already posted there.
 */
object MainThread {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runNow(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            handler.post(action)
        }
    }

    @JvmStatic
    fun post(action: Runnable) {
        handler.post(action)
    }
}
