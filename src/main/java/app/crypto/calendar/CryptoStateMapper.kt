/*
 * Turns a CryptoState into screen flags and cards: an upgrade prompt when crypto is unavailable,
 * an empty view when there are no posts, and one card per post.
 */
package app.crypto.calendar

import app.assets.list.CalendarItemMapper

class CryptoStateMapper(
    private val calendarCardMapper: CalendarItemMapper
) {

    fun map(state: CryptoState): CryptoUiState {
        return CryptoUiState(
            isUpgradeToVipVisible = !state.isCryptoAvailableForUserStatus,
            isEmptyViewVisible = state.posts.isEmpty(),
            listItems = state.posts.map { calendarCardMapper.mapCalendarShortPost(it) },
        )
    }
}
