package app.welcome.deposit

import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain

/** The welcome deposit offer: on by the remote config's sign-up deposit offer, never in reviewer mode. */
class WelcomeDepositProposalAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    fun isEnabled(): Boolean =
        remoteConfigLoader.isSignUpDepositOfferEnabled && reviewerModeAvailabilityUseCase.isNotReviewer
}
