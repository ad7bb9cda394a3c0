package calendar.sync

import app.assets.list.CalendarApiService
import app.assets.list.CalendarCategory
import app.calendar.viewmodel.CalendarLoadRunner
import com.lorremex.trading.data.types.calendar.CalendarEntityDetails

/**
 * Written because no file holds it: what a calendar details screen shows, an economic event that
 * the calendar's list loaded, or a news post fetched in full (kept, and fetched anew by [reloadData]).
 */
class CalendarDetailsRepository(
    private val economicRepository: CalendarLoadRunner,
    private val calendarApi: CalendarApiService,
) {
    private val posts = HashMap<String, CalendarEntityDetails>()

    suspend fun getEntityDetails(id: String, type: CalendarCategory): CalendarEntityDetails = when (type) {
        CalendarCategory.ECONOMIC -> checkNotNull(economicRepository.event(id)) { "No calendar event $id loaded" }
        CalendarCategory.CRYPTO -> posts[id] ?: calendarApi.getPost(id).also { posts[id] = it }
    }

    suspend fun reloadData(id: String) {
        if (economicRepository.event(id) == null) posts[id] = calendarApi.getPost(id)
    }
}
