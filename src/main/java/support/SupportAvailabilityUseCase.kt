package support

import app.remoteconfig.RemoteConfig
import reviewermode.ReviewerModeUseCase

/**
 * Whether the support chat may be offered: the remote config turns the chat on, and reviewer
 * builds never offer it. Read on every call, so a fetched config applies at once.
 */
class SupportAvailabilityUseCase(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeUseCase: ReviewerModeUseCase,
) {
    fun isAvailable(): Boolean = remoteConfigLoader.chatEnabled && reviewerModeUseCase.isNotReviewer()
}
