/*
 * Input for the crypto calendar screen: an access flag plus calendar posts.
 */
package app.crypto.calendar

import com.lorremex.trading.data.types.calendar.CalendarShortPost

data class CryptoState(
    val isCryptoAvailableForUserStatus: Boolean,
    val posts: List<CalendarShortPost>,
)
