/*
 * Turns calendar preview state into UI state by mapping each entity to a content card, then
 * picking the view type from the VIP flag and the card count.
 */
package calendar.preview

import app.assets.list.CalendarItemMapper
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarShortPost

class CalendarPreviewMapper(private val calendarCardMapper: CalendarItemMapper) {
    fun mapToUiState(state: CalendarPreviewState): CalendarPreviewUiState {
        // This `when` has no else branch, so CalendarEntity must be sealed with only these two
        // subtypes; both mappers get false.
        val items = state.entities.map { item ->
            when (item) {
                is CalendarEvent -> calendarCardMapper.mapCalendarEvent(item, false)
                is CalendarShortPost -> calendarCardMapper.mapCalendarShortPost(item, false)
            }
        }
        return CalendarPreviewUiState(
            previewItems = items,
            currentViewType = resolveViewType(items, state.needUpgradeToVip)
        )
    }

    private fun resolveViewType(
        previewItems: List<CalendarListItem.ContentCard>,
        needUpgradeToVip: Boolean,
    ): CalendarPreviewUiState.ViewType {
        // The order of the branches matters: the VIP flag wins even when there are cards, so three
        // cards with needUpgradeToVip true give UPGRADE_TO_VIP.
        return when (true) {
            needUpgradeToVip -> CalendarPreviewUiState.ViewType.UPGRADE_TO_VIP
            previewItems.isEmpty() -> CalendarPreviewUiState.ViewType.EMPTY
            else -> CalendarPreviewUiState.ViewType.CONTENT
        }
    }
}
