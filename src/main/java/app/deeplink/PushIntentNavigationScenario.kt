/*
 * Handles a push-scenario deeplink while payments are allowed, building a pending intent from the
 * link's parameters and sending it.
 */
package app.deeplink

import app.payments.config.PaymentAvailability
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.models.push.PushScenarioRouter

internal class PushIntentNavigationScenario(
    private val pushScenarioProvider: PushScenarioRouter,
    private val paymentsAvailabilityConfig: PaymentAvailability
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean {
        return paymentsAvailabilityConfig.isPaymentAllowed()
    }

    override suspend fun handle(parsedLink: ParsedLink) {
        val intent = pushScenarioProvider.notificationBuilder.buildPendingIntent(parsedLink.parameters)
        // When the builder returns no intent, the link is dropped without any error.
        intent?.send()
    }
}
