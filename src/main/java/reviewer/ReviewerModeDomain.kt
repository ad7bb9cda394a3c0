/*
 * Reports whether reviewer mode is active, which holds when the remote-config flag is set or the
 * passport profile's mode type is REVIEWER. A null profile leaves only the flag deciding. The
 * properties recompute from current values on each read, while reviewerFlow recomputes whenever
 * config or profile emits and suppresses repeats.
 */
package reviewer

import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.ProfileModeType
import com.lorremex.trading.data.types.getModeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig

class ReviewerModeDomain(
    private val remoteConfigLoader: RemoteConfig,
    private val profileRepository: StatusUseCase,
) {

    val isNotReviewer: Boolean get() = !isReviewer

    val isReviewer: Boolean get() = isReviewerModeEnabled(remoteConfigLoader, profileRepository.currentPassportProfile)

    /**
     * combine emits only after both sources have emitted at least once.
     */
    fun reviewerFlow(): Flow<Boolean> = remoteConfigLoader.configFlow
        .combine(profileRepository.passportProfileState, ::isReviewerModeEnabled)
        .distinctUntilChanged()

    fun notReviewerFlow(): Flow<Boolean> = reviewerFlow().map(Boolean::not)

    /**
     * Takes the config as a parameter so it fits combine's (config, profile) transform, evaluating
     * the emitted config rather than the field.
     */
    private fun isReviewerModeEnabled(
        remoteConfigLoader: RemoteConfig,
        profile: PassportProfile?,
    ): Boolean = remoteConfigLoader.isReviewerModeEnabled || (profile?.getModeType() == ProfileModeType.REVIEWER)
}
