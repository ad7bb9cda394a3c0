/*
 * Decides whether two-factor authentication applies, either once on demand or as a stream of
 * updates. Both paths use the same private rule, so the one-off answer and the flow agree for
 * equal inputs.
 */
package app.auth.twofactor3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain

class TwoFactorEnabledChecker(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain
) {
    fun isTwoFactorRequired(): Boolean =
        isTwoFactorAuthEnabled(
            remoteConfigLoader = remoteConfigLoader,
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer
        )

    /**
     * combine emits only after both sources have emitted once, then recomputes on every change
     * from either source.
     */
    fun observeTwoFactorEnabled(): Flow<Boolean> =
        combine(
            remoteConfigLoader.configFlow,
            reviewerModeAvailabilityUseCase.notReviewerFlow(),
            ::isTwoFactorAuthEnabled
        )

    // 2FA is on unless remote config disables it or reviewer mode is active.
    private fun isTwoFactorAuthEnabled(
        remoteConfigLoader: RemoteConfig,
        isReviewerModeDisabled: Boolean
    ): Boolean =
        !remoteConfigLoader.isTwoFactorAuthDisabled && isReviewerModeDisabled
}
