package repository

import app.assets.list.CalendarApiService
import com.lorremex.trading.data.types.calendar.CalendarDateFilterData
import com.lorremex.trading.data.types.calendar.CalendarShortPost
import java.util.concurrent.ConcurrentHashMap

/**
 * Written because no file holds it: the crypto calendar's news posts as the backend lists them,
 * each listed post kept by its id, so that a post's details show the picture that its card showed
 * ([calendar.sync.CalendarImageLoader]).
 */
class CalendarRepository(private val calendarApi: CalendarApiService) {
    private val posts = ConcurrentHashMap<String, CalendarShortPost>()

    suspend fun searchShortPosts(page: Int, size: Int, filter: CalendarDateFilterData): List<CalendarShortPost> =
        calendarApi.searchShortPosts(page, size, filter).onEach { posts[it.id] = it }

    fun getPost(id: String): CalendarShortPost? = posts[id]
}
