/*
 * Holds the push and email enabled flags that the mapper copies into rows.
 */
package NorneRo

data class NotificationSettingsState(
    val isPushNotificationsEnabled: Boolean,
    val isEmailNotificationsEnabled: Boolean,
)
