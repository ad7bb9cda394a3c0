/*
 * Decides whether tournaments are available, both as a one-off answer and as a flow that re-emits
 * whenever payment permission, the non-reviewer flag or the user's status changes. Both paths pass
 * the same three values into one private rule, so their answers agree. The config and the
 * free-access toggle are read on every evaluation but are not combined sources, so a change to
 * them alone triggers no new emission.
 */
package tournaments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import features.FeatureToggle
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import app.status.StatusStore

class TournamentAvailabilityChecker(
	private val tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
	private val paymentsAvailabilityUseCase: PaymentAvailability,
	private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
	private val featureToggle: FeatureToggle,
	private val statusUseCase: StatusStore
) {
	val availability: Flow<Boolean> = combine(
		paymentsAvailabilityUseCase.paymentAllowedFlow,
		reviewerModeAvailabilityUseCase.notReviewerFlow(),
		statusUseCase.userStatusFlow,
		::isTournamentsAvailable
	)

	fun isAvailable(): Boolean {
		return isTournamentsAvailable(paymentsAvailabilityUseCase.isPaymentAllowed(), reviewerModeAvailabilityUseCase.isNotReviewer, statusUseCase.getUserStatus())
	}

	private fun isTournamentsAvailable(isPaymentEnabled: Boolean, isReviewerModeDisabled: Boolean, userStatus: UserStatus?): Boolean {
		if (!tournamentsAvailabilityConfig.isEnabled() || !isPaymentEnabled || !isReviewerModeDisabled) {
			return false
		}
		// A user with no status or a free status passes only when free access is enabled; for
		// example, a null status with the toggle off returns false.
		if ((userStatus == null || userStatus.isNotFree().not()) && !featureToggle.isFreeAccessEnabled()) {
			return false
		}
		return true
	}
}
