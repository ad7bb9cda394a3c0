/*
 * Builds conversation titles and summary text from Android string resources, using a display name
 * or participants, the creation date, the latest message and its owner, its timestamp and an
 * unread count. formatTitle picks one of three templates by checking displayName first, then
 * createdAt, and otherwise uses participants. resolveTitle and resolveDateTitle follow the same
 * order for shorter titles and end at a fallback the caller supplies. Calendar dates go through
 * TimerFormatter and timeOnly, using the provider's locale and the 24-hour flag fixed at
 * construction. Latest-message timestamps go through the injected TimestampFormatter instead.
 */
package ralleTro

import android.content.Context
import androidx.annotation.StringRes
import corestrings.DateResourceIds
import conversation.repository.TimestampFormatter
import landeRix.SecondaryResourceIds
import java.util.Calendar
import java.util.Date
import zendesk.core.android.internal.timeOnly
import zendesk.core.ui.android.internal.local.LocaleProvider

internal class ConversationTitleFormatter(
    private val context: Context,
    private val localeProvider: LocaleProvider,
    private val timestampFormatter: TimestampFormatter,
    private val is24HourFormat: Boolean,
) {
    /**
     * Fills the conversationSummary template with five positional arguments: the intro plus a
     * trailing comma and space, the owner, the message after a newline, the timestamp text and the
     * unread text. Reordering them changes which placeholder gets which value.
     */
    private fun formatIntroMessage(
        intro: String,
        latestMessage: String,
        latestMessageOwner: String,
        latestMessageTimestamp: Date?,
        unreadMessagesCount: Int,
    ): String = context.getString(
        SecondaryResourceIds.conversationSummary,
        // Intro + Message
        intro + ", ",
        latestMessageOwner,
        // New line, to separate the header from the content.
        "\n" + latestMessage,
        formatTimestamp(latestMessageTimestamp),
        formatUnreadCount(unreadMessagesCount),
    )

    /**
     * Zero gives an empty string, so no unread part appears. One uses the singular resource. Any
     * other value, negatives included, goes to the plural resource with the count as its argument.
     */
    private fun formatUnreadCount(count: Int): String =
        when (count) {
            0 -> ""
            1 -> context.getString(SecondaryResourceIds.unreadMessageCountSingle)
            else -> context.getString(SecondaryResourceIds.unreadMessageCountMultiple, count)
        }

    /**
     * Passes the locale-formatted date as the first argument of stringRes and the time of day as
     * the second, in 12- or 24-hour form according to is24HourFormat.
     */
    private fun formatDateTime(
        @StringRes stringRes: Int,
        timestamp: Date,
        isFullMonthFormat: Boolean,
    ): String {
        val formattedDate = TimerFormatter.formatDate(
            date = timestamp,
            locale = localeProvider.getLocale(),
            isFullMonthFormat = isFullMonthFormat
        )
        return context.getString(
            stringRes,
            formattedDate,
            timeOnly(
                date = timestamp,
                locale = localeProvider.getLocale(),
                is24HourFormat = is24HourFormat
            )
        )
    }

    /**
     * A null timestamp gives an empty string. Otherwise the time is formatted against a fresh
     * Date() taken at call time, so the same message can render differently later.
     */
    private fun formatTimestamp(timestamp: Date?): String =
        timestamp?.let { timestampFormatter.format(it, Date()) } ?: ""

    /**
     * Compares only the calendar year in the default time zone. For example, a timestamp from this
     * year picks dateTimeSameYear and one from last year picks dateTimeOtherYear. The short month
     * form is used in both cases.
     */
    private fun formatRelativeDate(timestamp: Date): String {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val dateCal = Calendar.getInstance()
        dateCal.time = timestamp

        return formatDateTime(
            stringRes = if (dateCal.get(Calendar.YEAR) == currentYear) {
                DateResourceIds.dateTimeSameYear
            } else {
                DateResourceIds.dateTimeOtherYear
            },
            timestamp = timestamp,
            isFullMonthFormat = false,
        )
    }

    fun formatTitle(
        displayName: String?,
        participants: String,
        createdAt: Date?,
        latestMessage: String,
        latestMessageOwner: String,
        latestMessageTimestamp: Date?,
        unreadMessagesCount: Int,
    ): String =
        when {
            displayName != null -> formatIntroMessage(
                intro = displayName,
                latestMessage = latestMessage,
                latestMessageOwner = latestMessageOwner,
                latestMessageTimestamp = latestMessageTimestamp,
                unreadMessagesCount = unreadMessagesCount,
            )
            // With no display name but a creation time, the summary opens with the full-month date
            // and time. Owner and message are then joined by a comma on one line, unlike the intro
            // branches, which put the message on a new line.
            createdAt != null -> {
                context.getString(
                    SecondaryResourceIds.conversationStartedSummary,
                    TimerFormatter.formatDate(
                        date = createdAt,
                        locale = localeProvider.getLocale(),
                        isFullMonthFormat = true,
                    ),
                    timeOnly(
                        date = createdAt,
                        locale = localeProvider.getLocale(),
                        is24HourFormat = is24HourFormat
                    ),
                    // Comma between the "participant" and "message" part.
                    latestMessageOwner + ", " + latestMessage,
                    formatTimestamp(latestMessageTimestamp),
                    formatUnreadCount(unreadMessagesCount),
                )
            }
            else -> formatIntroMessage(
                intro = participants,
                latestMessage = latestMessage,
                latestMessageOwner = latestMessageOwner,
                latestMessageTimestamp = latestMessageTimestamp,
                unreadMessagesCount = unreadMessagesCount,
            )
        }

    /**
     * Returns displayName as is when it is non-null, even if it is empty. Otherwise it returns a
     * year-aware date built from createdAt, and if that is also null, fallbackTitle.
     */
    fun resolveTitle(displayName: String?, createdAt: Date?, fallbackTitle: String) =
        displayName ?: createdAt?.let { formatRelativeDate(it) } ?: fallbackTitle

    /**
     * Uses the same order as resolveTitle, but the date goes into conversationDateTitle with the
     * full month name whatever the year.
     */
    fun resolveDateTitle(displayName: String?, createdAt: Date?, fallbackTitle: String) =
        displayName ?: createdAt?.let { formatDateTime(
            stringRes = SecondaryResourceIds.conversationDateTitle,
            timestamp = it,
            isFullMonthFormat = true,
        ) } ?: fallbackTitle

    private companion object
}
