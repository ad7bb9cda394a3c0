/*
 * Builds a browser-style info map from fixed flags, the default locale, the provider's screen
 * size, the caller's view size and the current time zone offset.
 */
package renleVex

import screensize.ScreenSizeProvider
import java.util.Calendar
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DeviceInfoCollector(private val screenSizeProvider: ScreenSizeProvider) {
    /**
     * Adds the raw and daylight offsets in milliseconds, truncates to whole minutes and negates,
     * following JavaScript getTimezoneOffset's sign: a +1h zone in summer gives 7,200,000 ms, 120
     * minutes, and returns -120.
     */
    private fun timeZoneOffset(): Long {
        val cal = Calendar.getInstance()
        val offsetInMillis = cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
        return -offsetInMillis.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes
    }

    /**
     * The offset and locale are read on every call, so a change between calls shows up.
     */
    fun buildBrowserInfo(viewHeight: Int, viewWidth: Int): Map<String, Any> = mapOf(
        "color_depth" to 24,
        "java_enabled" to false,
        "javascript_enabled" to true,
        "language" to Locale.getDefault().toLanguageTag(),
        "screen_height" to screenSizeProvider.height,
        "screen_width" to screenSizeProvider.width,
        "time_zone_offset" to timeZoneOffset(),
        "window_height" to viewHeight,
        "window_width" to viewWidth,
    )

    companion object
}
