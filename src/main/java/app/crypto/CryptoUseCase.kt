package app.crypto

import app.assets.list.CalendarApiService
import com.lorremex.trading.data.types.calendar.CalendarDateFilterData
import com.lorremex.trading.data.types.calendar.CalendarShortPost
import java.util.concurrent.TimeUnit

/**
 * Written because no file holds it: the crypto calendar's news posts, the first page of those
 * published in the last week (the span: a guess), newest first as the backend gives them.
 */
class CryptoUseCase(
    private val calendarApi: CalendarApiService,
) {
    suspend fun loadPosts(): List<CalendarShortPost> {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return calendarApi.searchShortPosts(FIRST_PAGE, PAGE_SIZE, CalendarDateFilterData(now - TimeUnit.DAYS.toSeconds(7), now))
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
