/*
 * Display model for the crypto calendar: upgrade prompt, empty view and content cards.
 */
package app.crypto.calendar

import com.lorremex.trading.modules.calendar.ui.CalendarListItem

data class CryptoUiState(
    val isUpgradeToVipVisible: Boolean,
    val isEmptyViewVisible: Boolean,
    val listItems: List<CalendarListItem.ContentCard>,
)
