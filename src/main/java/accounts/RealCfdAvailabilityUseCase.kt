package accounts

import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain as ReviewerModeAvailabilityUseCase

class RealCfdAvailabilityUseCase(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
) {
    /**
     * Both the remote flag and a non-reviewer user are required; either failing disables real
     * CFDs.
     */
    fun isAvailable(): Boolean = remoteConfigLoader.isRealCfdEnabled
        && reviewerModeAvailabilityUseCase.isNotReviewer

    fun isUnavailable(): Boolean = !isAvailable()
}
