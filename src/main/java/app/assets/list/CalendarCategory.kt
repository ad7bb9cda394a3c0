/*
 * Lists the two calendar categories, each carrying a string resource for its title.
 */
package app.assets.list

import com.lorremex.trading.R

/**
 * Categories for calendar events.
 */
enum class CalendarCategory(val titleRes: Int) {
    ECONOMIC(R.string.calendar_economic),
    CRYPTO(R.string.calendar_crypto),
    ;
}
