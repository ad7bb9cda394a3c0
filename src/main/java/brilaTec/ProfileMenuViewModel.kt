package brilaTec

import androidx.lifecycle.ViewModel
import app.auth.twofactor.TwoFactorAuthBadge
import app.badge.BadgeSource
import app.badge.BadgeType
import app.contacts2.ContactsFragmentProvider
import app.helpcenter.HelpCenterLauncher
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.profile.menu.ProfileMenuFactory
import app.profile.menu.ProfileMenuItem as MenuItem
import app.profile.menu.ProfileMenuState
import app.profile.screens.LogoutScreen
import app.profile2.StatusUseCase
import menu.listitem.MenuEntry
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import settings.SettingsFragmentTab
import support.ChatLauncher
import support.SupportAvailabilityUseCase
import support.SupportChatLauncher

/**
 * The profile menu: the signed-in user's row (with the settings' badge count) that opens the
 * settings, the support chat where support is offered (with the Telegram chat of the user's country
 * where the remote config names one), the help center where its address is
 * configured, and signing out; the profile follows the stored passport profile.
 */
internal class ProfileMenuViewModel(
    val uiMapper: ProfileMenuFactory,
    private val statusUseCase: StatusUseCase,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
    private val twoFactorAuthBadge: TwoFactorAuthBadge,
    private val chatLauncher: ChatLauncher,
    private val tabNavigationController: TabNavigationController,
    private val navigationRouter: NavigationRouter,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val supportChatLauncher: SupportChatLauncher,
    private val messagingBadge: BadgeSource,
) : ViewModel(), ContainerHost<ProfileMenuState, Nothing> {

    override val container: Container<ProfileMenuState, Nothing> = container(currentState()) {
        intent { statusUseCase.passportProfileState.collect { reduce { currentState() } } }
    }

    // The client agreement has no screen or launcher in the build, so its row is not offered.
    private fun currentState() = ProfileMenuState(
        profile = statusUseCase.currentPassportProfile,
        isSupportAvailable = supportAvailabilityUseCase.isAvailable(),
        isHelpCenterAvailable = helpCenterLauncher.isAvailable(),
        isContactsAvailable = true,
        isTelegramChatAvailable = supportChatLauncher.isSupportChatAvailable,
        isClientAgreementAvailable = false,
        badgeCounts = mapOf(BadgeType.SETTINGS to twoFactorAuthBadge.badgeCount, BadgeType.ZENDESK_MESSAGING to messagingBadge.badgeCount),
    )

    fun onMenuListItemClick(entry: MenuEntry) {
        when (entry as MenuItem) {
            MenuItem.ProfileItem -> tabNavigationController.addScreen(SettingsFragmentTab())
            MenuItem.ChatItem -> chatLauncher.launch("menu")
            MenuItem.LogOutItem -> navigationRouter.openScreen(LogoutScreen())
            MenuItem.ContactsItem -> tabNavigationController.addScreen(ContactsFragmentProvider())
            MenuItem.HelpCenterItem -> helpCenterLauncher.open()
            MenuItem.TelegramChatItem -> supportChatLauncher.openSupportChat()
            MenuItem.ClientAgreementItem -> Unit
        }
    }
}
