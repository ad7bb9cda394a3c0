package ui

import android.os.Handler
import android.os.Looper

/**
 * Posts work to the main thread's queue, to run after the message being handled now: the view
 * binding delegates drop their binding this way once the owner's destroy callbacks have finished.
 */
object StyledButton {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun runDelayed(block: () -> Unit) {
        mainHandler.post(block)
    }
}
