/*
 * Drives the profile screen by filling a ProfileFragment with balance, profile info, BeltaRel and
 * menu data and by turning user taps into navigation. onViewCreated paints a snapshot of all four
 * values right away, and attachView starts coroutines that collect the matching flows and push
 * each new value into the view. Updates go through the nullable view, so a missing view skips the
 * update instead of failing. Menu taps are routed by item type to a tab screen, a full-screen
 * route or an external launcher. On detach the profile use case is cleared before the base
 * presenter detaches.
 */
package com.lorremex.trading.modules.profile

import app.trading.AccountsTab
import app.navigation.TabNavigationController
import balance.BalanceScreen
import app.balance.BalanceMonitor
import settings.SettingsFragmentTab
import education.EducationFragmentProvider as EducationScreen
import bonuses.BonusesFragmentProvider
import app.contacts2.ContactsFragmentProvider
import support.ChatLauncher
import dispatchers.DispatchersProvider
import app.money.MoneyFormatter
import app.helpcenter.HelpCenterLauncher
import telegram.TelegramChannelUseCase
import support.SupportChatLauncher
import android.os.Bundle
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.ProfileAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import app.profile.screens.LogoutScreen
import userprofile.ProfileInteractor
import userprofile.ProfileUseCase
import app.profile.screens.ProfileEditingScreen
import agreement.ClientAgreementLauncher
import app.inappupdate.InAppUpdateController
import app.whatsnew.WhatsNewPreviewsScreen
import app.verification.usecase.VerificationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import app.flags.HallOfFameTab
import app.navigation.host.NavigationRouter
import menu.MenuItemType
import menu.MenuListItem

class ProfilePresenter(
    dispatchers: DispatchersProvider,
    scope: CoroutineScope,
    private val profileUseCase: ProfileUseCase,
    private val tabNavigationController: TabNavigationController,
    private val fullscreenController: NavigationRouter,
    private val profileAnalytics: ProfileAnalytics,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val appAnalytics: AppAnalytics,
    private val chatLauncher: ChatLauncher,
    private val moneyFormatter: MoneyFormatter,
    private val beltaRelUseCase: BalanceMonitor,
    private val profileInteractor: ProfileInteractor,
    private val telegramChatUseCase: SupportChatLauncher,
    private val telegramChannelUseCase: TelegramChannelUseCase,
    private val clientAgreementLauncher: ClientAgreementLauncher,
    private val inAppUpdateLauncher: InAppUpdateController
) :
    AsyncPresenter<ProfileFragment>(dispatchers, scope) {

    /**
     * Clears the profile use case first, then lets the base presenter finish its own detach.
     */
    override fun onDetach() {
        profileUseCase.clear()
        super.onDetach()
    }

    override fun attachView(view: ProfileFragment) {
        // The base attach runs first, so the view is already set when the observers below receive
        // their first values.
        super.attachView(view)
        // Each observer starts its own coroutine, so a flow that never emits does not hold up the
        // others.
        observeBalance()
        observeProfileInfo()
        observeBeltaRel()
        observeMenu()
    }

    fun openAccountSettings() {
        tabNavigationController.addScreen(AccountsTab())
        appAnalytics.trackScreenView("account")
    }

    override fun onViewCreated(view: ProfileFragment, isFirstCreation: Boolean) {
        // Reads the current values synchronously, so the screen is filled before any observed flow
        // emits. BeltaRel is shown without animation here.
        super.onViewCreated(view, isFirstCreation)
        view.showBalance(profileInteractor.getBalance())
        view.showInfo(profileUseCase.getInfo())
        view.showBeltaRel(beltaRelUseCase.getBeltaRel(), false)
        view.showMenu(profileUseCase.getMenu())
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // A null bundle means a fresh open rather than a restore, so a restored screen does not
        // log the opened event a second time.
        if (savedState == null) {
            profileAnalytics.logOpened()
        }
    }

    /**
     * Maps each menu item type to one action. Some types push a screen on the tab stack, logout
     * opens a full-screen route, and the rest call external launchers.
     */
    fun onMenuItemClicked(menuItem: MenuListItem) {
        when (menuItem.type) {
            MenuItemType.PROFILE_EDUCATION -> tabNavigationController.addScreen(EducationScreen())
            MenuItemType.PROFILE_BONUSES -> tabNavigationController.addScreen(BonusesFragmentProvider())
            MenuItemType.PROFILE_VERIFICATION -> tabNavigationController.addScreen(
                VerificationScreen()
            )
            MenuItemType.PROFILE_WHATS_NEW -> tabNavigationController.addScreen(WhatsNewPreviewsScreen("profile"))
            MenuItemType.PROFILE_TOP_TRADERS -> tabNavigationController.addScreen(HallOfFameTab())
            MenuItemType.PROFILE_HELP_CENTER -> {
                helpCenterLauncher.open()
                // The help center also records an analytics event with "menu" as its source, which
                // the other launchers here do not do.
                appAnalytics.trackHelpCenterOpen("menu")
            }
            MenuItemType.PROFILE_CHAT -> chatLauncher.launch("menu")
            MenuItemType.PROFILE_TELEGRAM_CHAT -> telegramChatUseCase.openSupportChat()
            MenuItemType.PROFILE_TELEGRAM_CHANNEL -> telegramChannelUseCase.open()
            MenuItemType.PROFILE_CONTACTS -> tabNavigationController.addScreen(ContactsFragmentProvider())
            MenuItemType.PROFILE_CLIENT_AGREEMENT -> clientAgreementLauncher.open()
            MenuItemType.PROFILE_APP_UPDATE -> inAppUpdateLauncher.checkUpdate()
            MenuItemType.PROFILE_LOG_OUT -> {
                fullscreenController.openScreen(LogoutScreen())
            }
            else -> error("Unsupported type ${menuItem.type}")
        }
    }

    private fun observeBalance() {
        launch {
            profileInteractor.observeBalance().collect {
                view?.showBalance(it)
            }
        }
    }

    /**
     * Builds a new BalanceScreen on every call, each one sharing this presenter's money formatter.
     */
    fun createBalanceScreen(): BalanceScreen {
        return BalanceScreen(
            moneyFormatter
        )
    }

    private fun observeBeltaRel() {
        launch {
            // Shows the current value without animation before collecting, so the first paint does
            // not animate. collectLatest then drops an unfinished handler when a newer combined
            // balance arrives.
            view?.showBeltaRel(beltaRelUseCase.getBeltaRel(), animated = false)

            beltaRelUseCase.getCombinedBalanceFlow()
                .collectLatest { balance ->
                    view?.showBeltaRel(balance, animated = true)
                }
        }
    }

    private fun observeProfileInfo() {
        launch {
            profileUseCase.observeInfo()
                .collect { view?.showInfo(it) }
        }
    }

    fun openSection() {
        // Opens the editing screen with a null argument.
        tabNavigationController.addScreen(ProfileEditingScreen(null))
    }

    private fun observeMenu() {
        launch {
            profileUseCase.observeMenu()
                .collect { view?.showMenu(it) }
        }
    }

    fun openSettings() {
        tabNavigationController.addScreen(SettingsFragmentTab())
    }
}
