package app.assets.list

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarEventFilterData
import net.ellazo.client.await

/**
 * Written because no file holds it: the economic calendar's call of the backend, one page of the
 * events that [filter] finds.
 */
class CalendarApiService(
    private val apiService: TradingApiServices,
) {
    suspend fun searchEvents(page: Int, size: Int, filter: CalendarEventFilterData): List<CalendarEvent> =
        apiService.getCalendarApiService().searchEvents(page, size, filter).await().data
}
