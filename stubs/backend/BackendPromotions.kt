// Stand-in for the backend's promotions (not served outside): the daily trading boost's wheel of fortune, one wheel a
// UTC day, named by that day; the wheel's own page (its spin) is the backend's web page, not served here.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class BackendPromotions(private val clock: () -> Long) {

    /** GET v1/promotions: today's wheel. */
    fun promotions(): JsonArray = JsonArray().apply {
        add(JsonObject().apply { addProperty("id", "daily-trading-boost-" + day.format(Date(clock()))) })
    }

    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
