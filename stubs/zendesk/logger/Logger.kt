// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.logger.Logger): only the members the files call.
package zendesk.logger

import android.util.Log

object Logger {
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }
}
