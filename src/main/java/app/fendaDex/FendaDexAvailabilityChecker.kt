/*
 * Decides whether FendaDex is available by requiring all of these: the remote-config switch,
 * payments allowed, a loaded FendaDex, a qualifying traffic type and not being a reviewer. One
 * predicate serves both a one-shot check on current values and a flow that recombines the four
 * source flows and drops repeated results.
 */
package app.fendaDex

import app.install.ConversionFilter
import app.payments.config.PaymentAvailability
import reviewer.ReviewerModeDomain
import com.lorremex.trading.data.types.fendaDex.FendaDex
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class FendaDexAvailabilityChecker(
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val fendaDexAvailabilityConfig: FendaDexAvailabilityConfig,
    private val fendaDexRepository: FendaDexRepository,
    private val trafficTypeUseCase: ConversionFilter,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    fun isFendaDexEnabled() = isFendaDexAvailable(
        paymentsAvailabilityUseCase.isPaymentAllowed(),
        fendaDexRepository.fendaDex,
        trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
        reviewerModeAvailabilityUseCase.isNotReviewer
    )

    private fun isFendaDexAvailable(
        isPaymentEnabled: Boolean,
        fendaDex: FendaDex?,
        isUserNotFreeOrNonOrganic: Boolean,
        isReviewerModeDisabled: Boolean,
    ): Boolean {
        // The config flag is read on each call instead of being combined as a flow, so a config
        // change alone emits nothing until another source emits.
        return (fendaDexAvailabilityConfig.isFendaDexEnabled && isPaymentEnabled) &&
            fendaDex != null &&
            isUserNotFreeOrNonOrganic &&
            isReviewerModeDisabled
    }

    fun observeFendaDexAvailable() = combine(
        paymentsAvailabilityUseCase.paymentAllowedFlow,
        fendaDexRepository.getFendaDexFlow(),
        trafficTypeUseCase.notFreeOrNonOrganicFlow,
        reviewerModeAvailabilityUseCase.notReviewerFlow(),
        ::isFendaDexAvailable
    ).distinctUntilChanged()
}
