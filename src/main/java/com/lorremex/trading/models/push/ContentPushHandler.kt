/*
 * Turns push payload data into a displayed notification: send packs the title, body and id into a
 * ContentPush whose tap intent comes from the payload's link, then hands it to the helper to show.
 */
package com.lorremex.trading.models.push

import android.app.PendingIntent
import android.net.Uri
import app.notifications.PushNotificationHelper

class ContentPushHandler(private val pushNotificationManager: PushNotificationHelper) : NotificationSender {

    fun buildPendingIntent(pushData: Map<String, String>): PendingIntent? {
        val targetData = extractTargetData(pushData)
        // If there is no link entry, the intent is null; otherwise the link gets a scheme if it
        // lacks one and the helper wraps it as a view intent.
        return targetData["link"]
            ?.let(::parseLink)
            ?.let(pushNotificationManager::buildViewPendingIntent)
    }

    override fun send(title: String, body: String, id: Int, remoteData: Map<String, String>) {
        val pushContent = ContentPush(
            id = id,
            title = title,
            text = body,
            intent = buildPendingIntent(remoteData)
        )

        pushNotificationManager.showNotification(pushContent)
    }

    // Links without a scheme are treated as http links.
    private fun parseLink(link: String): Uri =
        when {
            link.startsWith("http://") || link.startsWith("https://") -> link
            Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(link) -> link
            else -> "http://$link"
        }
            .let(Uri::parse)

    companion object
}
