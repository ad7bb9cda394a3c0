package reviewermode

import app.remoteconfig.RemoteConfig

/**
 * Reviewer mode (store review builds) hides payments and trading tools. The remote config flag
 * turns it on for everyone; it is read on every call, so a fetched config applies at once.
 */
class ReviewerModeUseCase(
    private val remoteConfigLoader: RemoteConfig,
) {
    fun isReviewer(): Boolean = remoteConfigLoader.isReviewerModeEnabled

    fun isNotReviewer(): Boolean = !isReviewer()
}
