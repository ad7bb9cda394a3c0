package app.toptraders.availability

import app.payments.config.PaymentAvailability
import kotlinx.coroutines.flow.Flow

/** The top traders and their hall of fame are offered where payments are allowed (not to a reviewer). */
class TopTradersAvailability(
    private val paymentsAvailabilityConfig: PaymentAvailability,
) {
    fun availabilityFlow(): Flow<Boolean> = paymentsAvailabilityConfig.paymentAllowedFlow

    fun isAvailable(): Boolean = paymentsAvailabilityConfig.isPaymentAllowed()
}
