/*
 * Shows a push notification from its title, body, id and raw payload.
 */
package com.lorremex.trading.models.push

interface NotificationSender {
    fun send(title: String, body: String, id: Int, remoteData: Map<String, String>)
}
