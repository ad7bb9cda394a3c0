/*
 * Decides whether pro mode is available, both as a stream and as a one-off check, with one shared
 * rule. The flow combines reviewer status, traffic type, passport profile and completed real deal
 * count, while the synchronous method reads their current values instead. The remote config flag
 * and server time are read on each evaluation rather than observed, so a change in either alone
 * emits nothing.
 */
package app.deals.prediction

import app.install.ConversionFilter
import app.logo.ServerTimeProvider
import app.profile2.StatusUseCase
import reviewer.ReviewerModeDomain
import com.lorremex.trading.data.types.PassportProfile
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class PredictionScreenState @Inject constructor(
    private val proModeAvailabilityConfig: RemoteConfigChecker,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
    private val trafficTypeUseCase: ConversionFilter,
    private val profileRepository: StatusUseCase,
    private val serverTimeProvider: ServerTimeProvider,
    private val completedRealDealsCountRepository: CompletedRealDealsCounter
) {

    /**
     * Emits only after all four sources have emitted once, and distinctUntilChanged passes on only
     * changes in the result, so a deal count going from 2 to 3 emits nothing if the answer stays
     * true.
     */
    val proModeAvailable: Flow<Boolean> = combine(
        reviewerModeAvailabilityUseCase.notReviewerFlow(),
        trafficTypeUseCase.nonOrganicFlow,
        profileRepository.passportProfileState,
        completedRealDealsCountRepository.countFlow
    ) { isReviewerModeDisabled, isUserNonOrganic, profile, completedRealDealsCount ->
        isProModeAvailable(
            isReviewerModeDisabled = isReviewerModeDisabled,
            isUserNonOrganic = isUserNonOrganic,
            profile = profile,
            completedRealDealsCount = completedRealDealsCount
        )
    }.distinctUntilChanged()

    fun isProModeAvailableNow(): Boolean {
        return isProModeAvailable(
            isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer,
            isUserNonOrganic = trafficTypeUseCase.isNonOrganic(),
            profile = profileRepository.currentPassportProfile,
            completedRealDealsCount = completedRealDealsCountRepository.completedRealDealsCount
        )
    }

    // Non-organic users qualify directly; others must be eligible pro users.
    private fun isProModeAvailable(
        isReviewerModeDisabled: Boolean,
        isUserNonOrganic: Boolean,
        profile: PassportProfile?,
        completedRealDealsCount: Int
    ): Boolean {
        val flagPassed = isUserNonOrganic || isEligibleProUser(
            profile = profile,
            completedRealDealsCount = completedRealDealsCount
        )
        // The config flag gates everyone, so when it is off even non-organic users get false.
        return proModeAvailabilityConfig.isProModeEnabled() && isReviewerModeDisabled && flagPassed
    }

    private fun isEligibleProUser(
        profile: PassportProfile?,
        completedRealDealsCount: Int
    ): Boolean {
        if (profile == null) return false
        val isAccountOldEnough = isAccountOldEnough(profile)
        // Both conditions must hold: an account two days old with one completed deal is still not
        // eligible.
        return isAccountOldEnough && completedRealDealsCount >= MIN_REAL_DEALS
    }

    private fun isAccountOldEnough(profile: PassportProfile): Boolean {
        val serverTime = serverTimeProvider.currentTimeMillis()
        // A profile with no registration date is treated as too new.
        val registeredAt = profile.registeredAt ?: return false
        // Age comes from server time, not the device clock; registered 30 hours ago gives 30h,
        // which passes the 24h threshold.
        val accountAgeMillis = serverTime - registeredAt.time
        return accountAgeMillis >= ACCOUNT_AGE_MILLIS
    }

    companion object {
        /**
         * The boundary is inclusive: exactly 86,400,000 ms already counts as old enough.
         */
        private val ACCOUNT_AGE_MILLIS = TimeUnit.DAYS.toMillis(1)
        private const val MIN_REAL_DEALS = 2
    }
}
