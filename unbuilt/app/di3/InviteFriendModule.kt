/*
 * Tells the Metro dependency graph how to build each invite-friend object: every @Provides
 * function takes its collaborators as parameters and passes them straight to one constructor. Data
 * enters through TradingApiServices, which feeds InviteFriendLoader; the loader and
 * InviteFriendPreferences together build InviteFriendRepository, and many providers below take
 * that repository. RemoteConfig feeds both the availability config and the links provider. The
 * view model, guide controller and badges controller sit at the top of these chains. Metro matches
 * parameters by type, so the order of the functions here does not matter.
 */
package app.di3

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import activity.ResumedActivityProvider
import android.content.Context
import app.cookies.TradingApiServices
import badges.BadgesController
import badges.BadgesRepository
import app.cashier.CashierLauncher
import chrometab.ChromeCustomTabController
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfo
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoMapper
import dev.zacsweers.metro.Provides
import invitefriend.InviteFriendLoadingUseCase
import invitefriend.InviteFriendScreenMapper
import invitefriend.InviteFriendViewModel
import inviteguide.GuideController
import inviteguide.GuideMapper
import app.invite.link.InviteLinkLauncher
import invitereward.InviteFriendRewardUseCase
import app.invitefriend.RewardFormatter
import app.invitefriend2.InviteFriendAvailabilityChecker
import invites.InviteFriendAvailabilityConfig
import app.invitefriend2.InviteFriendLinksProvider
import app.invitefriend2.InviteFriendLoader
import invites.InviteFriendPreLoadStarter
import invites.InviteFriendPreLoader
import invites.InviteFriendRepository
import app.invitefriend.navigation.InviteFriendPreferences
import app.invitefriend.navigation.InviteFriendShareHandler
import app.money.MoneyFormatter
import app.navigation.MainNavigationPresenter
import app.payments.config.PaymentAvailability
import invitefriend.ui2.InviteFriendListMapper
import referrer.InviteFriendReferrerMapper
import remoteconfig.RemoteConfig
import app.sheet.SheetController
import app.status.StatusCalculator
import app.status.StatusChecker
import app.status.StatusResourceResolver
import app.di3.StatusUseCase
import webhost.WebHostProvider

/**
 * Holds no state. Each binding's type is the concrete class inferred from an expression body, and
 * function and parameter names play no part in matching, which is why createRewardMapper yields a
 * RewardFormatter.
 */
object InviteFriendModule {

    /**
     * Combines status resources and money formatting with Context for the referrer part of the
     * screen; its only consumer here is createInviteFriendMapper.
     */
    @Provides
    fun createReferrerMapper(
        context: Context,
        statusMapper: StatusResourceResolver,
        moneyFormatter: MoneyFormatter,
    ) = InviteFriendReferrerMapper(context, statusMapper, moneyFormatter)

    /**
     * Consumers in this object that take InviteFriendRepository receive it from here. It pairs the
     * network loader from createInviteFriendLoader with stored preferences.
     */
    @Provides
    fun createRepository(
        inviteFriendLoader: InviteFriendLoader,
        inviteFriendPrefs: InviteFriendPreferences
    ) = InviteFriendRepository(inviteFriendLoader, inviteFriendPrefs)

    /**
     * Takes the RewardFormatter built by createRewardMapper, not a mapper type, despite the
     * parameter name.
     */
    @Provides
    fun createRewardUseCase(
        sheetController: SheetController,
        inviteFriendPrefs: InviteFriendPreferences,
        inviteFriendRepository: InviteFriendRepository,
        inviteFriendRewardMapper: RewardFormatter
    ) = InviteFriendRewardUseCase(
        sheetController,
        inviteFriendPrefs, inviteFriendRepository, inviteFriendRewardMapper
    )

    @Provides
    fun createRewardMapper(
        moneyFormatter: MoneyFormatter
    ) = RewardFormatter(moneyFormatter)

    @Provides
    fun createGuideMapper(context: Context, moneyFormatter: MoneyFormatter) =
        GuideMapper(context, moneyFormatter)

    /**
     * Joins status, repository, payments availability, status availability and remote-config
     * gating into one checker. InviteFriendLoadingUseCase and BadgesController both take the
     * InviteFriendAvailabilityChecker built here.
     */
    @Provides
    fun createAvailabilityUseCase(
        statusUseCase: StatusUseCase,
        inviteFriendRepository: InviteFriendRepository,
        paymentsAvailabilityConfig: PaymentAvailability,
        statusesAvailabilityUseCase: StatusChecker,
        inviteFriendAvailabilityConfig: InviteFriendAvailabilityConfig
    ) = InviteFriendAvailabilityChecker(
        statusUseCase,
        inviteFriendRepository,
        paymentsAvailabilityConfig,
        statusesAvailabilityUseCase,
        inviteFriendAvailabilityConfig
    )

    /**
     * Wraps RemoteConfig. The availability checker and the preloader both take this config.
     */
    @Provides
    fun createAvailabilityConfig(
        remoteConfigLoader: RemoteConfig
    ) = InviteFriendAvailabilityConfig(remoteConfigLoader)

    /**
     * Takes the availability config directly, not InviteFriendAvailabilityChecker.
     */
    @Provides
    fun createPreLoader(
        inviteFriendRepository: InviteFriendRepository,
        inviteFriendAvailabilityConfig: InviteFriendAvailabilityConfig
    ) = InviteFriendPreLoader(inviteFriendRepository, inviteFriendAvailabilityConfig)

    /**
     * Its mapper comes from createSecurityCheckInfoMapper, which needs only Context.
     */
    @Provides
    fun createSecurityCheckInfo(
        inviteFriendSecurityCheckInfoMapper: InviteFriendSecurityCheckInfoMapper
    ) = InviteFriendSecurityCheckInfo(inviteFriendSecurityCheckInfoMapper)

    @Provides
    fun createSecurityCheckInfoMapper(context: Context) = InviteFriendSecurityCheckInfoMapper(context)

    /**
     * Although named a link launcher, this binds InviteFriendShareHandler. That is the type the
     * view model and guide controller take for sharing, and it needs the currently resumed
     * activity.
     */
    @Provides
    fun createShareLinkLauncher(
        resumedActivityProvider: ResumedActivityProvider,
        inviteFriendRepository: InviteFriendRepository,
        inviteFriendLinksProvider: InviteFriendLinksProvider
    ) = InviteFriendShareHandler(
        resumedActivityProvider, inviteFriendRepository, inviteFriendLinksProvider
    )

    /**
     * Needs both the repository and the availability checker, so both chains must resolve first.
     */
    @Provides
    fun createLoadingUseCase(
        inviteFriendRepository: InviteFriendRepository,
        inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker
    ) = InviteFriendLoadingUseCase(inviteFriendRepository, inviteFriendAvailabilityUseCase)

    /**
     * The only point in this object where the API services enter the invite-friend chain.
     */
    @Provides
    fun createInviteFriendLoader(apiServiceProvider: TradingApiServices) =
        InviteFriendLoader(apiServiceProvider)

    /**
     * Gathers twelve dependencies and passes them positionally, in the same order as the parameter
     * list.
     */
    @Provides
    fun createInviteFriendViewModel(
        inviteFriendRepository: InviteFriendRepository,
        statusUseCase: StatusUseCase,
        statusDepositUseCase: StatusCalculator,
        inviteFriendMapper: InviteFriendScreenMapper,
        inviteFriendLoadingUseCase: InviteFriendLoadingUseCase,
        cashierLauncher: CashierLauncher,
        chromeCustomTabController: ChromeCustomTabController,
        inviteFriendLinksProvider: InviteFriendLinksProvider,
        inviteFriendShareLinkLauncher: InviteFriendShareHandler,
        sheetController: SheetController,
        tabNavigationController: MainNavigationPresenter,
        inviteFriendRewardUseCase: InviteFriendRewardUseCase
    ) = InviteFriendViewModel(
        inviteFriendRepository, statusUseCase, statusDepositUseCase, inviteFriendMapper, inviteFriendLoadingUseCase,
        cashierLauncher, chromeCustomTabController, inviteFriendLinksProvider, inviteFriendShareLinkLauncher,
        sheetController, tabNavigationController, inviteFriendRewardUseCase
    )

    /**
     * The scope parameter is a kotlinx CoroutineScope under the import alias bIkbfHAouqI2, handed
     * to the starter together with the preloader and status use case.
     */
    @Provides
    fun createPreLoadStarter(
        scope: bIkbfHAouqI2,
        inviteFriendPreLoader: InviteFriendPreLoader,
        statusUseCase: StatusUseCase
    ) = InviteFriendPreLoadStarter(scope, inviteFriendPreLoader, statusUseCase)

    /**
     * Reads the web host and remote config. The share handler, link launcher and view model each
     * take the resulting InviteFriendLinksProvider.
     */
    @Provides
    fun createLinksProvider(
        webHostProvider: WebHostProvider,
        remoteConfigLoader: RemoteConfig
    ) = InviteFriendLinksProvider(webHostProvider, remoteConfigLoader)

    /**
     * Reuses the same share-handler and cashier types as the view model, together with the guide
     * mapper from createGuideMapper.
     */
    @Provides
    fun createGuideController(
        inviteFriendRepository: InviteFriendRepository,
        statusDepositUseCase: StatusCalculator,
        cashierLauncher: CashierLauncher,
        inviteFriendShareLinkLauncher: InviteFriendShareHandler,
        inviteFriendGuideMapper: GuideMapper
    ) = GuideController(
        inviteFriendRepository, statusDepositUseCase, cashierLauncher,
        inviteFriendShareLinkLauncher, inviteFriendGuideMapper
    )

    /**
     * Gates badges on InviteFriendAvailabilityChecker and takes the BadgesRepository that
     * createBadgesRepository builds from preferences.
     */
    @Provides
    fun createBadgesController(
        inviteFriendBadgesRepository: BadgesRepository,
        inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker
    ) = BadgesController(inviteFriendBadgesRepository, inviteFriendAvailabilityUseCase)

    /**
     * Opens invite links through the Chrome custom tab controller, with addresses supplied by
     * InviteFriendLinksProvider.
     */
    @Provides
    fun createLinkLauncher(
        chromeCustomTabController: ChromeCustomTabController,
        inviteFriendLinksProvider: InviteFriendLinksProvider
    ) = InviteLinkLauncher(chromeCustomTabController, inviteFriendLinksProvider)

    @Provides
    fun createBadgesRepository(inviteFriendPrefs: InviteFriendPreferences) =
        BadgesRepository(inviteFriendPrefs)

    /**
     * Despite the function name, this binds InviteFriendListMapper, which createInviteFriendMapper
     * takes as its referral mapper.
     */
    @Provides
    fun createReferralMapper(context: Context) = InviteFriendListMapper(context)

    /**
     * Builds the screen mapper from the referrer mapper of createReferrerMapper and the list
     * mapper of createReferralMapper; the view model takes this InviteFriendScreenMapper.
     */
    @Provides
    fun createInviteFriendMapper(
        context: Context,
        moneyFormatter: MoneyFormatter,
        inviteFriendReferrerMapper: InviteFriendReferrerMapper,
        inviteFriendReferralMapper: InviteFriendListMapper
    ) = InviteFriendScreenMapper(context, moneyFormatter, inviteFriendReferrerMapper, inviteFriendReferralMapper)

}
