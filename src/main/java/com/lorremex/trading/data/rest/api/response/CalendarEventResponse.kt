/*
 * Gives the list response wrapper CalendarEvent as its element type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.calendar.CalendarEvent

class CalendarEventResponse : ListResponse<CalendarEvent>()
