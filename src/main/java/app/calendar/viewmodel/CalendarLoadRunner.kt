package app.calendar.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.assets.list.CalendarApiService
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarEventFilterData
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow

/**
 * Written because no file holds it: pages through the economic events from the first moment of
 * [dateFrom] to the end of [dateTo] (the device's days), with the volatilities given (all when
 * none is), a page at a time from the backend's first page on. The events loaded are kept by id
 * for their details screen (the backend has no call for one event).
 */
class CalendarLoadRunner(
    private val calendarLoader: CalendarApiService,
) {
    private val loaded = ConcurrentHashMap<String, CalendarEvent>()

    /** A loaded event, or null when no page has held it. */
    fun event(id: String): CalendarEvent? = loaded[id]

    /** The first [size] events of the days from [dateFrom] to [dateTo], kept like a page's. */
    suspend fun firstEvents(dateFrom: LocalDate, dateTo: LocalDate, size: Int): List<CalendarEvent> =
        calendarLoader.searchEvents(FIRST_PAGE, size, filter(dateFrom, dateTo, emptyList())).onEach { loaded[it.eventId] = it }

    private fun filter(dateFrom: LocalDate, dateTo: LocalDate, volatility: List<String>): CalendarEventFilterData {
        val zone = ZoneId.systemDefault()
        return CalendarEventFilterData(
            dateFrom = dateFrom.atStartOfDay(zone).toEpochSecond(),
            dateTo = dateTo.plusDays(1).atStartOfDay(zone).toEpochSecond() - 1,
            volatility = volatility,
        )
    }

    fun events(dateFrom: LocalDate, dateTo: LocalDate, volatility: List<String>): Flow<PagingData<CalendarEvent>> {
        val filter = filter(dateFrom, dateTo, volatility)
        return Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { EventsSource(filter) }.flow
    }

    private inner class EventsSource(private val filter: CalendarEventFilterData) : PagingSource<Int, CalendarEvent>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CalendarEvent> {
            val page = params.key ?: FIRST_PAGE
            return try {
                val events = calendarLoader.searchEvents(page, params.loadSize, filter)
                events.forEach { loaded[it.eventId] = it }
                LoadResult.Page(
                    data = events,
                    prevKey = null,
                    // A short page is the last one.
                    nextKey = if (events.size < params.loadSize) null else page + 1,
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, CalendarEvent>): Int? = null
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
