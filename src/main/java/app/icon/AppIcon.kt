/*
 * Launcher icon choices, each pairing a component class name with icon and label resources.
 */
package app.icon

import com.lorremex.trading.R

enum class AppIcon(
    val alias: String,
    val iconRes: Int,
    val nameRes: Int,
) {
    DEFAULT("AppIcon.Default", R.mipmap.ic_launcher, R.string.app_icon_default),
    VIP("AppIcon.Vip", R.mipmap.ic_launcher_vip, R.string.app_icon_vip),
}
