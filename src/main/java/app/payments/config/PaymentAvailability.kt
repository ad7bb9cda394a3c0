/*
 * Decides whether payments are allowed, from the remote restriction config and the reviewer
 * status. The same isPaymentEnabled rule serves both the one-off check and the flow, so the two
 * always apply the same logic.
 */
package app.payments.config

import features.FeatureToggle
import reviewer.ReviewerModeDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PaymentAvailability(
    private val featureToggle: FeatureToggle,
    private val paymentsRestrictionConfig: PaymentsRestrictionConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain
) {

    // Payments need the config flag; in reviewer mode they also need the feature toggle.
    private fun isPaymentEnabled(
        isPaymentsEnabled: Boolean,
        isReviewerModeDisabled: Boolean,
    ): Boolean {
        return isPaymentsEnabled && (isReviewerModeDisabled || featureToggle.isDrtEnabled)
    }

    fun isPaymentAllowed(): Boolean {
        return isPaymentEnabled(
            paymentsRestrictionConfig.paymentsEnabled,
            reviewerModeAvailabilityUseCase.isNotReviewer
        )
    }

    /**
     * Each read builds a new combined flow. It emits only after both sources have emitted, then
     * again on every change. For example, config true and reviewer mode with the toggle off gives
     * false.
     */
    val paymentAllowedFlow: Flow<Boolean>
        get() = combine(
            paymentsRestrictionConfig.paymentsEnabledFlow,
            reviewerModeAvailabilityUseCase.notReviewerFlow(),
            ::isPaymentEnabled
        )
}
