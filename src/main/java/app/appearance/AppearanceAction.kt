/*
 * Closed set of two actions: choosing an app icon, or asking to upgrade to VIP.
 */
package app.appearance

import app.icon.AppIcon

sealed interface AppearanceAction {
    data class AppIconSelected(val appIcon: AppIcon) : AppearanceAction
    data object UpgradeToVipClick : AppearanceAction
}
