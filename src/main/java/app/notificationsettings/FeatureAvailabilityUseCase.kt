package app.notificationsettings

import app.payments.config.PaymentAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import reviewer.ReviewerModeDomain

/**
 * Whether the notification settings are offered: the first commit's DI builds it from the payments'
 * availability and the reviewer mode (offered while payments are allowed, never in reviewer mode).
 */
class FeatureAvailabilityUseCase(
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    fun isAvailable(): Boolean =
        paymentsAvailabilityUseCase.isPaymentAllowed() && reviewerModeAvailabilityUseCase.isNotReviewer

    /** The current availability, then again on each change of either source. */
    fun observeAvailability(): Flow<Boolean> =
        merge(paymentsAvailabilityUseCase.paymentAllowedFlow, reviewerModeAvailabilityUseCase.notReviewerFlow())
            .map { isAvailable() }
            .onStart { emit(isAvailable()) }
}
