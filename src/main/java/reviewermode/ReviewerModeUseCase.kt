package reviewermode

import app.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reviewer mode (store review builds) hides payments and trading tools. The remote config flag
 * turns it on for everyone; it is read on every call, so a fetched config applies at once.
 */
class ReviewerModeUseCase(
    private val remoteConfigLoader: RemoteConfig,
) {
    fun isReviewer(): Boolean = remoteConfigLoader.isReviewerModeEnabled

    fun isNotReviewer(): Boolean = !isReviewer()

    /** Emits, on each remote config update, whether reviewer mode is off (PaymentAvailability combines it). */
    val reviewerFlow: Flow<Boolean>
        get() = remoteConfigLoader.configFlow.map { !it.isReviewerModeEnabled }
}
