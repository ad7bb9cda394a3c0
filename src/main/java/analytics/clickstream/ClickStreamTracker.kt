/*
 * Routes each click-stream event to the repository, choosing authenticated or anonymous tracking.
 */
package analytics.clickstream

import analytics.ClickStreamEventRepository
import auth.keystore.AuthTokenProvider

class ClickStreamTracker(
    private val authTokenUseCase: AuthTokenProvider,
    private val clickStreamEventRepository: ClickStreamEventRepository
) {

    fun trackEvent(
        eventName: String,
        meta: Map<String, Any?>
    ) {
        // The token is checked on every call, so the path changes as soon as a token appears or is
        // cleared.
        if (authTokenUseCase.hasToken()) {
            clickStreamEventRepository.trackAuthenticated(eventName, meta)
        } else {
            clickStreamEventRepository.trackAnonymous(eventName, meta)
        }
    }

    companion object
}
