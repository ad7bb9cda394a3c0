package app.assets.list

import com.lorremex.trading.R.string as ResourceIds5

/**
 * Categories for calendar events.
 */
enum class CalendarCategory(val titleRes: Int) {
    /**
     * Declaration order sets the ordinal, so reordering changes both.
     */
    ECONOMIC(ResourceIds5.calendar_economic),
    CRYPTO(ResourceIds5.calendar_crypto),
    ;
}
