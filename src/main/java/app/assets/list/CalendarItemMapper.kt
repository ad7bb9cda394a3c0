/*
 * Turns paged calendar events and single short posts into list cards, formatting dates with the
 * injected formatter and labelling cards for the current local day with the "today" string. Paged
 * events also get date separator items wherever two neighbouring cards carry different day labels,
 * so separators follow the order of the source pages. Asset icon lists come from the use case, are
 * cut to at most six entries, and can be turned off per card.
 */
package app.assets.list

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.datetime.DateFormatter
import app.datetime.EpochDates
import app.flags.Flags
import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets.EmptyImage
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarShortPost
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import com.lorremex.trading.R
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Maps calendar events and short posts to [CalendarListItem] entries.
 */
class CalendarItemMapper(
    private val context: Context,
    private val calendarAssetsUseCase: CalendarAssetsUseCase,
    private val dateFormatter: DateFormatter,
) {

    fun mapPagingData(pagingData: PagingData<CalendarEvent>): PagingData<CalendarListItem> {
        return pagingData
            .map { calendarEvent ->
                mapCalendarEvent(calendarEvent = calendarEvent)
            }.insertSeparators { before, after ->
                // Insert separator between items with different day labels
                if (after != null && before?.dayLabel != after.dayLabel) {
                    CalendarListItem.DateSeparator(dayLabel = after.dayLabel)
                } else {
                    null
                }
            }
    }

    /**
     * A missing currency is passed on as empty text. Volatility must equal "high" exactly, so
     * "High" counts as not high.
     */
    fun mapCalendarEvent(calendarEvent: CalendarEvent, isAssetsVisible: Boolean = true): CalendarListItem.ContentCard {
        return CalendarListItem.ContentCard(
            id = calendarEvent.eventId,
            dateTime = dateFormatter.formatMediumDateShortTime(calendarEvent.date),
            image = EmptyImage(getCurrencyResId(calendarEvent.currency.orEmpty())),
            dayLabel = formatTimeLabel(calendarEvent.date),
            title = calendarEvent.title,
            assetNames = getAssetNames(calendarEvent = calendarEvent, isAssetsVisible),
            isHighVolatility = calendarEvent.volatility == "high"
        )
    }

    /**
     * A missing publication date leaves both dateTime and dayLabel blank. Asset icons here are not
     * tied to the post but come from the use case's general list.
     */
    fun mapCalendarShortPost(calendarShortPost: CalendarShortPost, isAssetsVisible: Boolean = true): CalendarListItem.ContentCard {
        return CalendarListItem.ContentCard(
            id = calendarShortPost.id,
            dateTime = formatPublicationDate(calendarShortPost),
            image = AssetImageData(iconUrl = calendarShortPost.imageUrl.orEmpty()),
            dayLabel = calendarShortPost.publicationDate?.let { formatTimeLabel(it) } ?: "",
            title = calendarShortPost.title ?: "",
            assetNames = getAssetNamesForPost(isAssetsVisible),
            isHighVolatility = false
        )
    }

    fun getCurrencyResId(currency: String): Int {
        // The placeholder drawable is handed to the lookup as its fallback.
        return Flags.getCurrencyFlag(currency, R.drawable.ic_currency_placeholder)
    }

    private fun getAssetNames(calendarEvent: CalendarEvent, isAssetsVisible: Boolean): List<String> {
        return if (isAssetsVisible) {
            // Lists shorter than six pass through whole.
            calendarAssetsUseCase.getIconsForIds(calendarEvent.assets).take(maxItems)
        } else {
            emptyList()
        }
    }

    private fun getAssetNamesForPost(isAssetsVisible: Boolean): List<String> {
        return if (isAssetsVisible) {
            calendarAssetsUseCase.getIcons().take(maxItems)
        } else {
            emptyList()
        }
    }

    private fun formatPublicationDate(post: CalendarShortPost): String {
        return post.publicationDate?.let { date ->
            dateFormatter.formatMediumDateShortTime(date)
        } ?: ""
    }

    private fun formatTimeLabel(date: Date): String {
        return if (isToday(date)) {
            context.getString(R.string.today)
        } else {
            dateFormatter.formatCompactDateTime(date)
        }
    }

    private fun isToday(date: Date?): Boolean {
        if (date == null) return false
        // Compared with today's date in the device's default zone, so the result can change across
        // midnight.
        val localDate = EpochDates.toLocalDate(date.time)
        val today = LocalDate.now(ZoneId.systemDefault())
        return localDate == today
    }

    companion object {
        /**
         * Upper bound on asset icons shown per card.
         */
        private const val maxItems = 6
    }
}
