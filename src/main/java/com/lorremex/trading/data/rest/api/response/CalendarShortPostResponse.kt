/*
 * Gives the list response wrapper CalendarShortPost as its element type, for the shorter post
 * form.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.calendar.CalendarShortPost

class CalendarShortPostResponse : ListResponse<CalendarShortPost>()
