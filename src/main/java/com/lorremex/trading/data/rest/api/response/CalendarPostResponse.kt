/*
 * Gives the single-item response wrapper a concrete CalendarPost payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.calendar.CalendarPost

class CalendarPostResponse : SingleResponse<CalendarPost>()
