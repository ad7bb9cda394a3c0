/*
 * Logs a throwable at ERROR priority, with no message, only when the logger's level allows ERROR.
 */
package drawing

import android.util.Log

internal fun Logger2.logError(
    tag: String,
    throwable: Throwable
) {

    if (level <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
