package app.calendar.viewmodel

import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.assets.list.CalendarItemMapper
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written because no file holds it: the economic calendar's list, the events of the range as
 * cards under their days' headers. The screen asks for it on each state it draws, so the list of
 * the last range is kept and handed out again until the range or the volatilities change. The
 * chart room's preview shows the first few events of the default range (how many: a guess).
 */
class EconomicEventsUseCase(
    private val scope: CoroutineScope,
    private val economicRepository: CalendarLoadRunner,
    private val calendarCardMapper: CalendarItemMapper,
    private val economicDateProvider: EconomicDateProvider = EconomicDateProvider(),
) {
    private var last: Pair<Triple<LocalDate, LocalDate, List<String>>, Flow<PagingData<CalendarListItem>>>? = null

    fun reduce(startDate: LocalDate, endDate: LocalDate, category: List<String>): Flow<PagingData<CalendarListItem>> {
        val key = Triple(startDate, endDate, category)
        last?.takeIf { it.first == key }?.let { return it.second }
        return economicRepository.events(startDate, endDate, category)
            .map(calendarCardMapper::mapPagingData)
            .cachedIn(scope)
            .also { last = key to it }
    }

    suspend fun previewEvents(): List<CalendarEvent> =
        economicRepository.firstEvents(economicDateProvider.getStartDate(), economicDateProvider.getEndDate(), PREVIEW_SIZE)

    private companion object {
        const val PREVIEW_SIZE = 3
    }
}
