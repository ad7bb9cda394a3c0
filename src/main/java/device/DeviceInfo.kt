package device

import android.content.Context

/** What the device tells about itself. */
object DeviceInfo {

    /** The language of the device's first system locale ("en", "pt"...). */
    fun systemLanguage(context: Context): String = context.resources.configuration.locales[0].language
}
