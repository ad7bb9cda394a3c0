/*
 * Turns an AppearanceState into an AppearanceUiState by mapping each app icon, in list order, to a
 * view object flagged as selected and enabled for the user's status.
 */
package app.appearance

import app.icon.AppIcon
import app.icon.AppIconVO as AppIconVo
import app.icon.isAvailableForUser
import com.lorremex.trading.data.types.status.isGoldAtMost

internal class AppearanceMapper {

    /**
     * The upgrade prompt is visible only when isGoldAtMost holds for the user's status.
     */
    fun map(state: AppearanceState): AppearanceUiState = AppearanceUiState(
        appIconVOs = state.appIcons.map { appIcon ->
            appIcon.toAppIconVO(state)
        },
        isUpgradeToVipVisible = state.userStatus.isGoldAtMost()
    )

    /**
     * isSelected uses equals with selectedAppIcon, so any entry equal to it is marked selected.
     */
    private fun AppIcon.toAppIconVO(state: AppearanceState): AppIconVo = AppIconVo(
        appIcon = this,
        iconRes = iconRes,
        nameRes = nameRes,
        isSelected = this == state.selectedAppIcon,
        isEnabled = isAvailableForUser(state.userStatus)
    )
}
