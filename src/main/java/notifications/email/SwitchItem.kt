package notifications.email

import app.compose.ext.Identifiable

/**
 * The push notifications row of the notification settings list: a switch that is on when
 * [isChecked]. Like EmailNotificationsItemVO, the default id is fixed.
 */
data class SwitchItem(
    override val id: String = "PushNotifications",
    val isChecked: Boolean,
) : Identifiable
