package timer

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

/** A timer task that runs [action] on the main thread, where the screens it updates live. */
class TimerTaskWrapper(private val action: () -> Unit) : TimerTask() {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        mainHandler.post(action)
    }
}
