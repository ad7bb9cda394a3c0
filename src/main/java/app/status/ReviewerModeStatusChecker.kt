/*
 * Decides whether statuses may be shown without looking at the current asset, in two ways that
 * share one rule. readyFlow recomputes the answer whenever the traffic-type or reviewer-mode
 * source emits. isReady reads both current values once. Both pass through isStatusesAvailable, so
 * the two config flags are read at that moment and are not observed.
 */
package app.status

import app.install.ConversionFilter
import reviewer.ReviewerModeDomain
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class ReviewerModeStatusChecker(
    private val trafficTypeUseCase: ConversionFilter,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
    private val statusesAvailabilityConfig: FeatureGate,
) : StatusChecker {

    /**
     * Each access of the getter builds a new combined flow. combine emits only after both sources
     * have emitted once.
     */
    override val readyFlow: Flow<Boolean>
        get() = combine(
            trafficTypeUseCase.notFreeOrNonOrganicFlow,
            reviewerModeAvailabilityUseCase.notReviewerFlow()
        ) { notFreeOrOthers, notReviewer ->
            isStatusesAvailable(
                isUserNotFreeOrNonOrganic = notFreeOrOthers,
                isReviewerModeDisabled = notReviewer
            )
        }.distinctUntilChanged()  // Убирает дубли одинаковых значений

    private fun isStatusesAvailable(
        isUserNotFreeOrNonOrganic: Boolean,  // Пользователь не Free или non-organic
        isReviewerModeDisabled: Boolean,     // Reviewer mode выключен
    ): Boolean {
        // Example: a Free organic user (false) with isRemoteEnabled true, reviewer mode off and
        // extra events enabled gives true. If either of the last two checks is false, the result
        // is false whatever the traffic type.
        return (isUserNotFreeOrNonOrganic || statusesAvailabilityConfig.isRemoteEnabled) &&
                isReviewerModeDisabled &&
                statusesAvailabilityConfig.isDorsalinExtraEventsEnabled
    }

    override val isReady: Boolean
        get() = isStatusesAvailable(
            isUserNotFreeOrNonOrganic = trafficTypeUseCase.isNotFreeOrNonOrganicNow(),
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer
        )
}
