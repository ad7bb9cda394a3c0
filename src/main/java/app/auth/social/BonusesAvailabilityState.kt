package app.auth.social

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written because no file holds it: the social sign-in buttons that the sign-up form shows (the
 * first commit's auth module builds it from [SocialNetworkFilter] and hands it to SignUpViewModel).
 * A network's button shows when the auth config offers it and the remote config supports it; the
 * block shows when any does.
 */
class BonusesAvailabilityState(
    private val socialNetworksAvailabilityUseCase: SocialNetworkFilter,
) {
    fun assetName(): Flow<SocialButtonsVO> =
        socialNetworksAvailabilityUseCase.availableNetworksFlow.map(::toButtons)

    fun currentSocialButtons(): SocialButtonsVO = toButtons(socialNetworksAvailabilityUseCase.availableNetworks)

    private fun toButtons(networks: List<String>) = SocialButtonsVO(
        isSocialBlockVisible = networks.isNotEmpty(),
        isGoogleButtonVisible = "google" in networks,
        isFacebookButtonVisible = "facebook" in networks,
        isLineMeButtonVisible = "line" in networks,
    )
}
