/*
 * Decides onboarding visibility from four injected configs. Welcome stories depend on their own
 * config alone. General availability needs three things: a user who is not a reviewer, payments
 * that are allowed, and isFttEnabled returning true.
 */
package app.onboarding.stories

import app.domain.trading.ToolAvailabilityChecker
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain

internal class OnboardingAvailabilityChecker(
    private val welcomeStoriesAvailabilityConfig: WelcomeStoriesAvailabilityConfig,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {

    fun isWelcomeStoriesEnabled(): Boolean = welcomeStoriesAvailabilityConfig.isEnabled()

    fun isAvailable(): Boolean {
        // The && checks short-circuit in order, so the payment and tool checks run only when the
        // earlier conditions pass.
        return reviewerModeAvailabilityUseCase.isNotReviewer
                && paymentsAvailabilityConfig.run { isPaymentAllowed() }
                && tradingToolsAvailabilityConfig.isFttEnabled()
    }
}
