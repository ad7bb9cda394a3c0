/*
 * Builds the toolbar state for a profile status screen from the passport profile, support
 * availability and badge counts, and turns user intents into a chat launch or navigation. The
 * container starts from a synchronous snapshot, then the block passed to it combines the three
 * observed flows through the same mapState and collects the result into state. handleIntent works
 * apart from that state.
 */
package profilestatus

import androidx.lifecycle.ViewModel
import app.badge.BadgeType
import mvi.collectIntoState
import com.lorremex.trading.common.analitycs.ProfileStatusAnalyticsImpl as ProfileStatusAnalytics
import com.lorremex.trading.data.types.PassportProfile
import kotlinx.coroutines.flow.combine
import app.navigation.TabNavigationController
import app.profile2.StatusUseCase
import brilaTec.ProfileMenuScreen
import state.ProfileStatusIntent
import state.ProfileStatusToolbarState
import state.ProfileStatusUiStateMapper
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import statusbadges.ProfileStatusBadgeCounter
import support.ChatLauncher
import support.SupportAvailabilityUseCase
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container

class ProfileStatusViewModel(
    val uiStateMapper: ProfileStatusUiStateMapper,
    private val chatLauncher: ChatLauncher,
    private val profileRepository: StatusUseCase,
    private val profileStatusBadgeCounter: ProfileStatusBadgeCounter,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
    private val tabNavigationController: TabNavigationController,
    private val galvoVikAnalytics: ProfileStatusAnalytics,
) : ViewModel(), ContainerHost<ProfileStatusToolbarState, Nothing> {

    /**
     * initialState runs while this property initializes, so the screen has a full state before any
     * flow emits.
     */
    override val container: Container<ProfileStatusToolbarState, Nothing> = stateContainer(initialState()) { observeProfile() }

    // Snapshot of the current values, shown until the observed flows emit.
    private fun initialState(): ProfileStatusToolbarState {
        return mapState(
            profile = profileRepository.currentPassportProfile,
            isSupportAvailable = supportAvailabilityUseCase.isAvailable(),
            badgeCounts = profileStatusBadgeCounter.getBadgeCounts(badgeTypes),
        )
    }

    /**
     * Shared by the snapshot and the combined flow, so both paths build the state the same way.
     */
    private fun mapState(
        profile: PassportProfile?,
        isSupportAvailable: Boolean,
        badgeCounts: Map<BadgeType, Int>,
    ): ProfileStatusToolbarState {
        return ProfileStatusToolbarState(
            profile = profile,
            isSupportAvailable = isSupportAvailable,
            badgeCounts = badgeCounts,
        )
    }

    private fun observeProfile() {
        intent {
            // combine emits only once every flow has emitted. After that, an emission from any one
            // flow rebuilds the whole state using the latest values of the other two.
            combine(
                profileRepository.passportProfileState,
                supportAvailabilityUseCase.observe(),
                profileStatusBadgeCounter.observeBadgeCounts(badgeTypes),
                ::mapState,
            ).collectIntoState(this)
        }
    }

    fun handleIntent(intent: ProfileStatusIntent) {
        when (intent) {
            is ProfileStatusIntent.ChatClicked -> chatLauncher.openChat(source = "profile_status")
            is ProfileStatusIntent.ProfileMenuClicked -> {
                // The click is tracked before the screen is pushed. Each click adds a new
                // ProfileMenuScreen instance.
                galvoVikAnalytics.trackProfileMenuClick()
                tabNavigationController.addScreen(screen = ProfileMenuScreen())
            }
        }
    }

    companion object {
        /**
         * The same list feeds the snapshot and the observed counts, so both produce maps over the
         * same badge types.
         */
        private val badgeTypes = listOf(BadgeType.ZENDESK_MESSAGING, BadgeType.PROFILE_MENU)
    }
}
