/*
 * Keeps the settings screen's state in an Orbit container. The container starts from a snapshot
 * built by currentState, then its start block runs two intents: refresh asks the two-factor and
 * verification sources to reload, and observe rebuilds the state whenever a watched source emits.
 * Every reduce replaces the whole state with a fresh snapshot read from the injected sources, so
 * no field is ever patched on its own. Row clicks go through onMenuListItemClick to tab
 * navigation, the two-factor navigator or the deletion flow, and errors leave as snackbar side
 * effects.
 */
package settings

import androidx.lifecycle.ViewModel
import app.appearance2.AppearanceFeatureGate
import app.appearance2.AppearanceFragmentFactory
import app.appearance2.BadgeCountProvider
import app.auth.twofactor.TwoFactorAuthBadge
import app.auth.twofactor.TwoFactorAuthRepository
import app.auth.twofactor3.TwoFactorEnabledChecker
import app.auth.twofactor3.TwoFactorSettingsNavigator
import app.badge.BadgeType
import app.navigation.TabNavigationController
import app.notificationsettings.FeatureAvailabilityUseCase
import app.notificationsettings.NotificationSettingsScreen
import app.profile.screens.ProfileEditingScreen
import app.settings.AuthConfigUseCase
import app.settings.SettingsDestination
import app.settings.SettingsEffect
import app.settings.SettingsState
import app.verification.RequestStatus
import app.verification.UserVerificationStatusManager
import app.verification.usecase.VerificationScreen
import com.lorremex.trading.R
import kotlinx.coroutines.flow.merge
import menu.listitem.MenuEntry
import obvabex.PelsaTiaNavigator
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import reviewer.ReviewerModeDomain

/**
 * The settings list: which rows the user gets (two-factor sign-in, verification, notifications, appearance), their
 * badges and the two-factor backup codes left, loaded from the backend when the screen opens and
 * kept up to date; a row's click opens its screen.
 */
class SettingsViewModel(
    val uiStateMapper: AuthConfigUseCase,
    private val twoFactorEnabledChecker: TwoFactorEnabledChecker,
    private val twoFactorAuthRepository: TwoFactorAuthRepository,
    private val twoFactorAuthBadge: TwoFactorAuthBadge,
    private val twoFactorSettingsNavigator: TwoFactorSettingsNavigator,
    private val verificationStatusManager: UserVerificationStatusManager,
    private val reviewerModeUseCase: ReviewerModeDomain,
    private val appearanceFeatureGate: AppearanceFeatureGate,
    private val appearanceBadge: BadgeCountProvider,
    private val tabNavigationController: TabNavigationController,
    private val pelsaTiaNavigator: PelsaTiaNavigator,
    private val notificationSettingsAvailability: FeatureAvailabilityUseCase,
) : ViewModel(), ContainerHost<SettingsState, SettingsEffect> {

    /**
     * Starting from a built snapshot means the rows show at once, before any backend answer.
     */
    override val container: Container<SettingsState, SettingsEffect> = container(currentState()) {
        refresh()
        observe()
    }

    /**
     * Each refresh is wrapped on its own, so a failing two-factor refresh does not skip the
     * verification refresh.
     */
    private fun refresh() = intent {
        // For example, if two-factor fails and verification succeeds, failures holds one error.
        val failures = listOf(
            runCatching { twoFactorAuthRepository.refreshStatus() },
            runCatching { verificationStatusManager.refreshStatus() },
        ).mapNotNull { it.exceptionOrNull() }
        // The state is rebuilt even when something failed, so any status that did refresh is
        // shown.
        reduce { currentState() }
        // Only one snackbar is posted, however many refreshes failed.
        if (failures.isNotEmpty()) postSideEffect(SettingsEffect.ShowErrorSnackBar(R.string.base_error_title))
    }

    private fun observe() = intent {
        // The emitted values are ignored; any emission only triggers a full rebuild from the
        // sources' current getters. The collect runs as long as the merged flows do, so this
        // intent stays alive with the container.
        merge(
            twoFactorEnabledChecker.observeTwoFactorEnabled(), twoFactorAuthRepository.statusFlow, verificationStatusManager.statusFlow,
            appearanceBadge.badgeCountFlow, notificationSettingsAvailability.observeAvailability(),
        )
            .collect { reduce { currentState() } }
    }

    /** Verification is offered to a user whom it was asked of (or who passed it), never in reviewer mode. */
    private fun currentState(): SettingsState {
        // The status is read once, so the availability check and the shown status use the same
        // value.
        val verificationStatus = verificationStatusManager.status
        // The profile editing and notification settings badges are fixed at 0 here.
        return SettingsState(
            isTwoFactorAuthAvailable = twoFactorEnabledChecker.isTwoFactorRequired(),
            twoFactorAuthStatus = twoFactorAuthRepository.twoFactorAuthStatus,
            isVerificationAvailable = reviewerModeUseCase.isNotReviewer &&
                verificationStatus != null && verificationStatus != RequestStatus.NOT_REQUESTED,
            currentVerificationStatus = verificationStatus,
            isNotificationSettingsAvailable = notificationSettingsAvailability.isAvailable(),
            isAppearanceAvailable = appearanceFeatureGate.isEnabled(),
            badgeCounts = mapOf(
                BadgeType.PROFILE_EDITING to 0,
                BadgeType.TWO_FACTOR_AUTH to twoFactorAuthBadge.badgeCount,
                BadgeType.NOTIFICATION_SETTINGS to 0,
                BadgeType.APPEARANCE to appearanceBadge.badgeCount,
            ),
        )
    }

    fun onMenuListItemClick(entry: MenuEntry) {
        // The cast requires a SettingsDestination; any other MenuEntry throws a
        // ClassCastException.
        when (entry as SettingsDestination) {
            // The string passed to the screen names settings as where the screen was opened from.
            SettingsDestination.EditProfile -> tabNavigationController.addScreen(ProfileEditingScreen("settings"))
            SettingsDestination.Verification -> tabNavigationController.addScreen(VerificationScreen())
            SettingsDestination.TwoFactorAuth -> twoFactorSettingsNavigator.openTwoFactorSettings()
            // Open deals block the deletion, as the delete button's presenter has it.
            SettingsDestination.DeleteProfile -> if (pelsaTiaNavigator.hasPelsaTia) {
                // Side effects can only be posted inside an intent, so the snackbar is wrapped in
                // one.
                intent { postSideEffect(SettingsEffect.ShowErrorSnackBar(R.string.delete_error)) }
            } else {
                // Without open deals, the deletion flow is opened.
                pelsaTiaNavigator.navigate()
            }
            // Appearance and notification settings open as screens in the current tab, like
            // profile editing.
            SettingsDestination.Appearance -> tabNavigationController.addScreen(AppearanceFragmentFactory())
            SettingsDestination.NotificationSettings -> tabNavigationController.addScreen(NotificationSettingsScreen())
        }
    }
}
