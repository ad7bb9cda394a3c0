/*
 * Holds a details entity together with the asset-selection and web-view debugging flags used to
 * build its screen.
 */
package app.calendar.state

import com.lorremex.trading.data.types.calendar.CalendarEntityDetails

data class CalendarEntityDetailsState(
    val calendarEntityDetails: CalendarEntityDetails,
    val isAssetSelectionEnabled: Boolean,
    val availableAssetIds: List<Int>,
    val isWebViewDebuggingEnabled: Boolean
)
