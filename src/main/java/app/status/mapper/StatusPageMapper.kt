/*
 * Turns a ProfileStatusState into the list items and upgrade-button flag of ProfileStatusUiState.
 * buildItems appends items in a fixed order: user info, a shared menu item when payments are
 * enabled, then status tabs and a section for the selected status. The injected mappers build the
 * tabs and the section. formatBalance is a separate entry point that formats an amount without a
 * currency symbol.
 */
package app.status.mapper

import app.compose.ext.Identifiable
import app.money.MoneyFormatter
import app.profile.info.MessageItem
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.status.compareTo
import beltarel.menu.BeltaRelMenuListItem

class StatusPageMapper(
    private val moneyFormatter: MoneyFormatter,
    private val statusTabsMapper: ProfileStatusMapper,
    private val statusSectionMapper: StatusSectionMapper,
) {

    fun toUiState(state: ProfileStatusState): ProfileStatusUiState {
        val items = buildItems(state)
        return ProfileStatusUiState(
            listItems = items,
            isUpgradeButtonVisible = isUpgradeAvailable(state),
        )
    }

    fun formatBalance(balance: Long): String = moneyFormatter.formatNoSymbol(balance)

    private fun buildItems(state: ProfileStatusState) = buildList<Identifiable> {
        state.profile?.let { profile ->
            add(buildUserInfo(profile))
        }
        if (state.isPaymentEnabled) {
            add(defaultItem)
        }
        if (state.isStatusesAvailable) {
            // A null statuses list suppresses both tabs and section, even when a status is
            // selected.
            state.statuses?.let { statuses ->
                add(statusTabsMapper.buildStatusTabs(statuses, state.selectedStatus))
                if (state.selectedStatus != null && state.userStatus != null) {
                    add(
                        statusSectionMapper.mapStatus(
                            state.selectedStatus,
                            state.userStatus,
                            state.cashbackPercentages
                        )
                    )
                }
            }
        }
    }

    private fun isUpgradeAvailable(state: ProfileStatusState): Boolean {
        val selectedStatus = state.selectedStatus
        val userStatus = state.userStatus
        // The button is hidden for an equal or lower selected tier, or when either status is
        // missing.
        return selectedStatus != null && userStatus != null &&
            selectedStatus.compareTo(userStatus) > 0
    }

    private fun buildUserInfo(profile: PassportProfile): MessageItem {
        return create(
            title = profile.firstName ?: profile.email,
            userId = profile.id.toString(),
        )
    }

    companion object {
        private val defaultItem = BeltaRelMenuListItem()

        fun create(title: String, userId: String): MessageItem =
            MessageItem("ProfileInfo", title, userId)
    }
}
