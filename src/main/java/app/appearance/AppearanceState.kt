/*
 * Input for AppearanceMapper: the user's status, the icons to list and the currently chosen icon.
 */
package app.appearance

import app.icon.AppIcon
import com.lorremex.trading.data.types.status.UserStatus

data class AppearanceState(
    val userStatus: UserStatus,
    val appIcons: List<AppIcon>,
    val selectedAppIcon: AppIcon
)
