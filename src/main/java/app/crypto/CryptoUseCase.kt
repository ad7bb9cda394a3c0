package app.crypto

import app.assets.list.CalendarAvailabilityUseCase
import com.lorremex.trading.data.types.calendar.CalendarDateFilterData
import com.lorremex.trading.data.types.calendar.CalendarShortPost
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import repository.CalendarRepository

/**
 * Written because no file holds it: the crypto calendar's news posts, the first page of those
 * published in the last week (the span: a guess), newest first as the backend gives them, and
 * whether the user's status opens them (the calendar's crypto content).
 */
class CryptoUseCase(
    private val calendarRepository: CalendarRepository,
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
) {
    fun isCryptoAvailable(): Flow<Boolean> =
        calendarAvailabilityUseCase.calendarAvailabilityFlow().map { it.isCryptoContentAvailable }.distinctUntilChanged()

    fun currentCryptoState(): Boolean = calendarAvailabilityUseCase.getCurrentCalendarAvailability().isCryptoContentAvailable

    suspend fun loadPosts(): List<CalendarShortPost> {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return calendarRepository.searchShortPosts(FIRST_PAGE, PAGE_SIZE, CalendarDateFilterData(now - TimeUnit.DAYS.toSeconds(7), now))
    }

    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
