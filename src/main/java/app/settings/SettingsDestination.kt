/*
 * Closed set of singleton settings destinations, each of which is also a MenuEntry.
 */
package app.settings

import menu.listitem.MenuEntry

/**
 * Because the interface is sealed, a when over destinations can be exhaustive without an else
 * branch.
 */
sealed interface SettingsDestination : MenuEntry {
    data object Appearance : SettingsDestination

    data object EditProfile : SettingsDestination

    data object Verification : SettingsDestination

    data object TwoFactorAuth : SettingsDestination

    data object NotificationSettings : SettingsDestination

    data object DeleteProfile : SettingsDestination
}
