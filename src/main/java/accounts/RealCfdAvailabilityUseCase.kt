/*
 * Real CFD trading counts as available only when remote config enables it and the user is not a
 * reviewer; isUnavailable negates that.
 */
package accounts

import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain

class RealCfdAvailabilityUseCase(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    fun isAvailable(): Boolean = remoteConfigLoader.isRealCfdEnabled
        && reviewerModeAvailabilityUseCase.isNotReviewer

    fun isUnavailable(): Boolean = !isAvailable()
}
