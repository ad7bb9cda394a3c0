/*
 * A fixed implementation: it reports restricted as true, and its flow starts at true and is never
 * updated here.
 */
package app.payments.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class PaymentsAvailabilityUseCaseImpl() : PaymentsAvailabilityUseCase {

    override val restricted: Boolean = true

    override val paymentAllowedFlow: Flow<Boolean> = MutableStateFlow(true)
}
