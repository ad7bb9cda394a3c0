package calendar.preview

import com.lorremex.trading.modules.calendar.ui.CalendarListItem as CalendarEvent2

data class CalendarPreviewUiState(
    val previewItems: List<CalendarEvent2.ContentCard>,
    val currentViewType: ViewType,
) {
    /**
     * CalendarPreviewMapper picks these in this order: UPGRADE_TO_VIP, then EMPTY, then CONTENT.
     */
    enum class ViewType {
        UPGRADE_TO_VIP,
        EMPTY,
        CONTENT
    }
}
