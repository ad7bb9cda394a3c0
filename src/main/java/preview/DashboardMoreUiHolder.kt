package preview

import dashboard.more.state.DrawingToolPanelListState
import state.DashboardMoreState
import state.DrawingToolIconMapper

/** The dashboard's quick actions as a preview shows them: every entry offered, no badges. */
internal object DashboardMoreUiHolder {
    val uiState: DrawingToolPanelListState =
        DrawingToolIconMapper().map(DashboardMoreState(isPaymentsAvailable = true, isTopTradersAvailable = true, badgeCounts = emptyMap()))
}
