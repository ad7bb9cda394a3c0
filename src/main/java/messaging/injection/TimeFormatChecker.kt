package messaging.injection

import android.content.Context
import android.text.format.DateFormat

/**
 * Wraps the static DateFormat check, which reads the device's current setting each call.
 */
internal class TimeFormatChecker {

    /**
     * Checks if the system time format is set to 24-hour.
     *
     * @param context The context of the application.
     *
     * @return true if the system time format is set to 24-hour, false otherwise.
     */
    fun is24HourFormat(context: Context): Boolean =
        DateFormat.is24HourFormat(context)
}
