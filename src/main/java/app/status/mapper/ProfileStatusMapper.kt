/*
 * Turns a list of statuses and the chosen one into tab view objects, one tab per status in the
 * same order.
 */
package app.status.mapper

import app.status.StatusResourceResolver
import com.lorremex.trading.data.types.status.Status
import profile.status.tabs.StatusTabVO
import profile.status.tabs.StatusTabsVO

class ProfileStatusMapper {

    fun buildStatusTabs(
        statuses: List<Status>,
        selectedStatus: Status?
    ): StatusTabsVO {
        return StatusTabsVO(
            statusTabVOs = statuses.map {
                StatusTabVO(
                    id = it.name,
                    isSelected = it == selectedStatus,
                    statusName = it.name,
                    title = StatusResourceResolver.getStatusTitle(it.name),
                )
            }
        )
    }
}
