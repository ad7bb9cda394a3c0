/*
 * Holds the mapped preview cards and the view to show, both set by CalendarPreviewMapper.
 */
package calendar.preview

import com.lorremex.trading.modules.calendar.ui.CalendarListItem

data class CalendarPreviewUiState(
    val previewItems: List<CalendarListItem.ContentCard>,
    val currentViewType: ViewType,
) {
    enum class ViewType {
        UPGRADE_TO_VIP,
        EMPTY,
        CONTENT
    }
}
