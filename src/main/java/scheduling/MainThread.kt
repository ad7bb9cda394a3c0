package scheduling

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] later on the main thread, after the work now in its queue. */
fun post(action: () -> Unit) {
    mainHandler.post(action)
}
