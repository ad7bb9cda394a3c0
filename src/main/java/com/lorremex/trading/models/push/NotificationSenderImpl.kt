/*
 * Implements NotificationSender on top of PushNotificationHelper. The payload becomes a pending
 * intent first, and that intent is then shown with the text and id.
 */
package com.lorremex.trading.models.push

import app.notifications.PushNotificationHelper

class NotificationSenderImpl(
    private val pushNotificationManager: PushNotificationHelper
) : NotificationSender {
    override fun send(
        title: String,
        body: String,
        id: Int,
        remoteData: Map<String, String>
    ) {
        // The intent is built before the notification, since ContentPush takes it as a constructor
        // argument.
        val pendingIntent = pushNotificationManager.buildRemoteDataPendingIntent(remoteData)
        pushNotificationManager.showNotification(
            ContentPush(id, title, body, pendingIntent)
        )
    }
}
