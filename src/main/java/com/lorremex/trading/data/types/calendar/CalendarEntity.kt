package com.lorremex.trading.data.types.calendar

/**
 * An entry that a calendar list shows: an economic event or a short post.
 */
sealed interface CalendarEntity
