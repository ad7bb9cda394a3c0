package app.deals.prediction

import app.profile2.StatusUseCase
import com.lorremex.trading.data.types.PassportProfile
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

/**
 * Manages Pro mode state for the current profile.
 *
 * @param proModeAvailabilityUseCase Use case for checking pro mode availability
 * @param proModeRepository Repository for persisting pro mode state
 * @param profileRepository Repository for checking current user context
 */
@Inject
class ProModeViewModel(
    private val proModeAvailabilityUseCase: PredictionScreenState,
    private val proModeRepository: DormeNoState,
    private val profileRepository: StatusUseCase
) {

    // Whether the current profile is among the activated ids; migrates the legacy flag for each emitted profile.
    private val profileActivatedFlow: Flow<Boolean> =
        profileRepository.passportProfileState
            .onEach(::migrateLegacyFlag)
            .combine(proModeRepository.activatedUserIdsFlow) { profile, profileIds ->
                profile?.id?.toString()
                    ?.let(profileIds::contains)
                    ?: false
            }
            .distinctUntilChanged()

    /**
     * Flow indicating whether pro mode is available and activated for the current profile.
     */
    val promptVisibleFlow: Flow<Boolean> =
        proModeAvailabilityUseCase.proModeAvailable
            .combine(profileActivatedFlow, ::isProModeActivated)
            .distinctUntilChanged()

    /**
     * Flow indicating whether pro mode can still be activated in the current session.
     */
    val activationAvailableFlow: Flow<Boolean> =
        combine(
            proModeAvailabilityUseCase.proModeAvailable,
            profileActivatedFlow,
            proModeRepository.dismissedFlow,
            ::isProModeActivationAvailable
        ).distinctUntilChanged()

    /**
     * Call when the user activates Pro Mode from the prompt.
     */
    fun activateProModeForCurrentProfile() {
        // With no current profile there is no id to store, so activation is silently skipped.
        val currentProfileId = profileRepository.currentPassportProfile
            ?: return
        // Ids are stored as the profile id's string form, matching the lookups in
        // isCurrentProfileFlagged and profileActivatedFlow.
        proModeRepository.addActivatedUserId(currentProfileId.id.toString())
    }

    /**
     * Returns whether pro mode is available and activated for the current profile.
     */
    fun isProModeActive(): Boolean {
        // Same rule as promptVisibleFlow, but it reads current values once instead of observing,
        // so it can run outside a coroutine.
        return isProModeActivated(
            isProModeAvailable = proModeAvailabilityUseCase.isProModeAvailableNow(),
            isProModeActivated = isCurrentProfileFlagged()
        )
    }

    /**
     * Call when the user dismisses the pro mode prompt.
     */
    fun dismissPrompt() {
        proModeRepository.dismiss()
    }

    private fun isCurrentProfileFlagged(): Boolean {
        // A missing profile or id counts as not activated.
        val currentProfileId = profileRepository.currentPassportProfile
            ?.id
            ?.toString()
            ?: return false
        return currentProfileId in proModeRepository.activatedUserIds
    }

    /**
     * A null profile skips migration; only a present id is migrated.
     */
    private fun migrateLegacyFlag(profile: PassportProfile?) {
        profile?.id?.toString()?.let(proModeRepository::activateForUser)
    }

    private fun isProModeActivated(isProModeAvailable: Boolean, isProModeActivated: Boolean): Boolean {
        return isProModeAvailable && isProModeActivated
    }

    private fun isProModeActivationAvailable(
        isProModeAvailable: Boolean,
        isProModeActivated: Boolean,
        isDismissedInSession: Boolean
    ): Boolean {
        // True only when available, not yet activated and not dismissed; for example, available =
        // true, activated = false, dismissed = true gives false, so dismissing hides the prompt
        // without activating.
        return isProModeAvailable && !isProModeActivated && !isDismissedInSession
    }
}
