/*
 * Switches and reads the active launcher icon by changing the enabled state of each icon's
 * component through the package manager. setAppIcon visits every entry, enabling only the chosen
 * one. findEnabledAppIcon returns the first enabled entry in declaration order. currentAppIcon
 * throws IllegalArgumentException when no entry is enabled.
 */
package app.icon

import android.content.Context
import android.content.pm.PackageManager

class AppIconManager(private val context: Context) {
    val currentAppIcon: AppIcon
        get() = requireNotNull(findEnabledAppIcon(context))

    /**
     * Changes the app icon by showing/hiding the appropriate launcher alias.
     */
    fun setAppIcon(newAppIcon: AppIcon) {
        // Entries run in declaration order, so switching to VIP disables DEFAULT before enabling
        // VIP.
        AppIcon.entries.forEach { alias ->
            alias.setEnabledState(
                if (alias == newAppIcon) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                },
                context
            )
        }
    }

    companion object {
        fun findEnabledAppIcon(context: Context): AppIcon? =
            AppIcon.entries.firstOrNull { it.isEnabled(context) }
    }
}
