package calendar.preview

import app.calendar.card.CalendarEvent2

data class CalendarPreviewUiState(
    val previewItems: List<CalendarEvent2.Item>,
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
