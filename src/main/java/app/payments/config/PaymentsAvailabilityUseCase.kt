package app.payments.config

import kotlinx.coroutines.flow.Flow

/** Whether the user may make payments now: a one-off answer and the answer as it changes. */
interface PaymentsAvailabilityUseCase {
    val restricted: Boolean

    val paymentAllowedFlow: Flow<Boolean>
}
