package app.status.mapper

import app.status.StatusResourceResolver
import com.lorremex.trading.data.types.status.Status
import profile.status.tabs.StatusTab
import profile.status.tabs.StatusTabs

class ProfileStatusMapper {

    fun buildStatusTabs(
        statuses: List<Status>,
        selectedStatus: Status?
    ): StatusTabs {
        return StatusTabs(
            statusTabs = statuses.map {
                // Tab id and analytics name both reuse status.name; selection uses equality, so a
                // null selectedStatus leaves every tab unselected.
                StatusTab(
                    tabId = it.name,
                    isSelected = it == selectedStatus,
                    analyticsName = it.name,
                    statusTitle = StatusResourceResolver.getStatusLabel(it.name),
                )
            }
        )
    }
}
