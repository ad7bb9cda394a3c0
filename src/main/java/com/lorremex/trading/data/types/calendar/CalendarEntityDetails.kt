package com.lorremex.trading.data.types.calendar

/**
 * What the calendar's details screen shows: an economic event or a post. CalendarStateMapper
 * maps each kind by its own branch, so the interface is sealed over exactly these two.
 */
sealed interface CalendarEntityDetails
