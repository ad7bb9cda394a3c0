package tasks

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: directly when already there, otherwise posted to its looper.
 */
object Tasks {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun assetName(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
