/*
 * Display item holding whether email notifications are enabled, under a fixed default id.
 */
package notifications.email

import app.compose.ext.Identifiable

data class EmailNotificationsItemVO(
    override val id: String = "EmailNotifications",
    val isEnabled: Boolean,

    ) : Identifiable
