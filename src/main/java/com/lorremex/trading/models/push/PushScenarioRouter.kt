/*
 * Maps scenario names from a push payload to ScenarioHandler instances. It also exposes a sender
 * and a content handler built on the same PushNotificationHelper. Handlers are created once for
 * each router and shared across lookups.
 */
package com.lorremex.trading.models.push

import app.notifications.PushNotificationHelper

class PushScenarioRouter(pushNotificationManager: PushNotificationHelper) {

    /**
     * This sender uses the same helper as notificationBuilder.
     */
    val notificationSender = NotificationSenderImpl(pushNotificationManager)

    val notificationBuilder = ContentPushHandler(pushNotificationManager)

    // Scenario name from the push payload -> handler that turns it into a link
    private val scenarios = mapOf(
        "web" to WebScenario(),
        "transactions" to TransactionsScenario(),
        "tournaments" to TournamentsScenario(),
        "payment" to PaymentScenario(),
        "whatsnew" to PushLinkParser(),
    )

    /**
     * Lookup is an exact string match. Any name not in the five keys, including different case,
     * returns null.
     */
    fun findScenario(scenarioName: String): ScenarioHandler? {
        return scenarios[scenarioName]
    }

    companion object
}
