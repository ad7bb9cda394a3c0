/*
 * Events the notification settings screen sends: resume, a push settings click, and an email
 * settings click carrying a flag.
 */
package NorneRo

internal sealed interface NotificationSettingsEvent {
    data object Resume : NotificationSettingsEvent
    data class EmailNotificationSettingsClick(val isReceivingEmailEnabled: Boolean) : NotificationSettingsEvent
    data object PushNotificationSettingsClick : NotificationSettingsEvent
}
