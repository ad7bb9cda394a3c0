/*
 * Extensions that map each icon to a component in this package, read and write its enabled state,
 * and gate icons by user status.
 */
package app.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isVipAtLeast

fun AppIcon.isEnabled(context: Context): Boolean {
    val componentEnabledSetting = context.packageManager.getComponentEnabledSetting(componentName(context))
    // A component never set explicitly reports DEFAULT state; only DEFAULT counts as enabled then.
    // On a fresh install, DEFAULT reads enabled and VIP reads disabled.
    return componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            // Special check for default state.
            || (componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            && this == AppIcon.DEFAULT)
}

fun AppIcon.setEnabledState(enabledState: Int, context: Context) {
    context.packageManager.setComponentEnabledSetting(
        componentName(context),
        enabledState,
        // Do not kill the app.
        PackageManager.DONT_KILL_APP
    )
}

/**
 * VIP is offered only when the user status is at least VIP, while DEFAULT is always offered.
 */
fun AppIcon.isAvailableForUser(userStatus: UserStatus): Boolean = when (this) {
    AppIcon.DEFAULT -> true
    AppIcon.VIP -> userStatus.isVipAtLeast()
}

/**
 * The alias is used as the class name inside the app's own package.
 */
fun AppIcon.componentName(context: Context): ComponentName =
    ComponentName(context.packageName, alias)
