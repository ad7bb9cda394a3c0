package state

import app.badge.BadgeType
import app.text.fromRes
import app.ui.badge.BadgeStyle
import com.lorremex.trading.R
import dashboard.more.state.DrawingToolPanelListState
import menu.listitem.DrawingToolPanelItem

/**
 * Turns DashboardMoreState into the more list's rows: the bonuses where payments are allowed, the
 * calendar, and the top traders where they are offered, each with its badge.
 */
class DrawingToolIconMapper {

    fun map(state: DashboardMoreState): DrawingToolPanelListState = DrawingToolPanelListState(
        buildList {
            if (state.isPaymentsAvailable) {
                add(row("Bonuses", R.drawable.img_bonus, R.string.dashboard_more_bonuses, DashboardMoreAction.ShowBonuses, state.badgeCounts[BadgeType.BONUSES]))
            }
            add(row("Calendar", R.drawable.ic_calendar, R.string.dashboard_more_calendar, DashboardMoreAction.OpenCalendar, state.badgeCounts[BadgeType.CALENDAR]))
            if (state.isTopTradersAvailable) {
                add(row("TopTraders", R.drawable.ic_cup, R.string.dashboard_more_top_traders, DashboardMoreAction.OpenTopTraders, state.badgeCounts[BadgeType.TOP_TRADERS]))
            }
        },
    )

    private fun row(key: String, icon: Int, title: Int, action: DashboardMoreAction, badgeCount: Int?) =
        DrawingToolPanelItem(key, icon, title.fromRes(), action, Badge = BadgeStyle.Dot.of(badgeCount ?: 0))
}
