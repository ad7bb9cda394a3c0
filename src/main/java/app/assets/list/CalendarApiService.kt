package app.assets.list

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.calendar.CalendarDateFilterData
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarEventFilterData
import com.lorremex.trading.data.types.calendar.CalendarPost
import com.lorremex.trading.data.types.calendar.CalendarShortPost
import net.ellazo.client.await

/**
 * Written because no file holds it: the calendar's calls of the backend, one page of the events
 * or news posts that a filter finds, and a news post opened in full.
 */
class CalendarApiService(
    private val apiService: TradingApiServices,
) {
    suspend fun searchEvents(page: Int, size: Int, filter: CalendarEventFilterData): List<CalendarEvent> =
        apiService.getCalendarApiService().searchEvents(page, size, filter).await().data

    suspend fun searchShortPosts(page: Int, size: Int, filter: CalendarDateFilterData): List<CalendarShortPost> =
        apiService.getCalendarApiService().searchShortPosts(page, size, filter).await().data

    suspend fun getPost(id: String): CalendarPost =
        apiService.getCalendarApiService().getPost(id).await().data
}
