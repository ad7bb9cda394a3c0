package support

import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Whether the support chat may be offered: the remote config turns the chat on, and reviewer
 * builds never offer it. Read on every call, so a fetched config applies at once.
 */
class SupportAvailabilityUseCase(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeUseCase: ReviewerModeDomain,
) {
    fun isAvailable(): Boolean = remoteConfigLoader.chatEnabled && reviewerModeUseCase.isNotReviewer

    /** The availability now and after each config the app applies. */
    fun observe(): Flow<Boolean> =
        remoteConfigLoader.configFlow.map { isAvailable() }.onStart { emit(isAvailable()) }.distinctUntilChanged()
}
