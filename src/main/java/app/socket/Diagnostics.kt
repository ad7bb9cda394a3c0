package app.socket

import android.util.Log
import diagnostics.Diagnostics as AppDiagnostics

/**
 * The socket handlers' log lines: each handler names its tag and class, and its lines go to the
 * app's log under that tag.
 */
object Diagnostics {

    interface SocketLifecycle {
        val tag: String
        val socketClass: Class<*>

        fun logInfo(message: String) {
            AppDiagnostics.log(Log.INFO, tag, "${socketClass.simpleName}: $message")
        }

        fun logError(message: String) {
            AppDiagnostics.log(Log.ERROR, tag, "${socketClass.simpleName}: $message")
        }
    }
}
