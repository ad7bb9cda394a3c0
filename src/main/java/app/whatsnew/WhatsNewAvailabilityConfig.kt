package app.whatsnew

import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain

/**
 * Whether "What's new" is offered: the remote config turns it on, and reviewer builds never show
 * it. Read on every call, so a newly fetched config applies at once.
 */
class WhatsNewAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    fun isAvailable(): Boolean =
        remoteConfigLoader.isWhatsNewEnabled && reviewerModeAvailabilityUseCase.isNotReviewer
}
