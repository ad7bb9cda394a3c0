package com.lorremex.trading.modules.calendar.ui

import PredictionMarketAssets.ImageData

/**
 * Written because no file holds it: a row of a calendar list, a day's header or an entry's card
 * (CalendarItemMapper builds them).
 */
sealed class CalendarListItem {
    data class DateSeparator(val dayLabel: String) : CalendarListItem()

    data class ContentCard(
        val id: String,
        val dateTime: String,
        val image: ImageData,
        val dayLabel: String,
        val title: String,
        val assetNames: List<String>,
        val isHighVolatility: Boolean,
    ) : CalendarListItem()
}
