package diagnostics

import android.util.Log

/**
 * The app's log: messages at or above the set level go to Android's log.
 */
object Diagnostics {

    private var logLevel: Int = Log.VERBOSE

    val logger: Logger = Logger()

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    class Logger internal constructor() {

        fun log(level: Int, tag: String, message: String) {
            if (level >= logLevel) Log.println(level, tag, message)
        }
    }
}
