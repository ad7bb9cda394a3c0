package app.account.di

import app.di3.TwoFactorAuthFactory
import app.di3.TwoFactorAuthModule
import accounts.TradingAccessController
import app.status.StatusPresenter
import app.status.UserStatusPreferences
import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import quadenex.AppComponent
import TournamentHolder.VipPaywallUseCase
import app.content.di.ContentGraph
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.MainNavigationTabs
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabsConditions
import app.channel.brandName
import app.events.di.EventsGraph
import app.payments.config.PaymentAvailability
import app.predictions.di.PredictionsProviders
import cyvevik.LotteryModule
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import kotlinx.coroutines.flow.merge
import traderoomtabs.LanterelTabsUseCase
import accounts.AccountManager
import accounts.AccountAvailabilityConfig
import accounts.AccountAvailabilityUseCase
import accounts.AccountsFetcher
import accounts.RealCfdAvailabilityUseCase
import android.content.Context
import app.common.CommonPreferences
import app.info.DefaultAppInfo
import app.profile.screens.ProfileRepository as ProfileStorage
import app.remoteconfig.RemoteConfig
import app.status.StatusStore
import com.lorremex.trading.modules.statuses.StatusResourceProvider
import com.lorremex.trading.modules.statuses.current.ToolbarCurrentStatusPresenter
import com.lorremex.trading.modules.statuses.description.progress.ProgressStatusPresenter
import statuses.CurrentStatusesUseCase
import cardstatus.CardStatusUseCase
import com.lorremex.trading.modules.statuses.description.StatusDescriptionPresenter
import com.lorremex.trading.modules.statuses.description.card.CardStatusPresenter
import statusinfo.StatusInfoProvider
import statuses.ProgressStatusesUseCase
import app.ui.di.UiGraph
import com.google.gson.Gson
import currency.CurrencyManager
import features.DefaultFeatureToggle
import features.FeatureToggle
import tournaments.TournamentListRepository
import leaderboard.SelectedTournamentRepository
import app.tournament.leaderboard.TournamentLeaderboardTracker
import tournaments.TournamentsAvailabilityConfig
import app.core.functional.Provider
import app.cookies.TradingApiServices
import app.info.AppInfo
import app.navigation.host.NavigationRouter
import app.profile2.AppInfoMapper
import app.profile2.AuthRepository
import app.profile2.PaymentsAvailabilityUseCase
import app.profile2.PredictionScreenState
import app.profile2.ProfileRepository
import app.profile2.ProfileSync
import app.profile2.StatusUseCase
import app.session.SplashScreenRunner
import app.usersession.UserSessionPrefs
import app.usersession.UserSessionRepository
import app.usersession.UserSessionUseCase
import app.verification.ApiVerificationDataLoader
import app.verification.UserVerificationStatusManager
import app.verification.VerificationDocumentsViewModel
import app.verification.VerificationStatusObserver
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.ProfileAnalytics
import app.countries.CountriesRepository
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.profile.ProfileEditingInteractor
import app.profile.ProfileEditingUseCase
import app.profile.ProfileMapper
import app.profile.ProfilePreferences
import com.lorremex.trading.modules.profile.confirmation.EmailConfirmationPresenter
import com.lorremex.trading.modules.profile.edit.ProfileEditingPresenter
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.modules.profile.logout.LogoutPresenter
import com.lorremex.trading.modules.profile.deletion.ObvaBexPresenter
import com.lorremex.trading.modules.profile.deletion.money.MoneyLeftPresenter
import app.money.MoneyFormatter
import app.money.di.MoneyGraph
import app.money.MailLauncher
import app.common.ChromeCustomTabController
import app.navigation.TabNavigationController
import app.security.prompt.PromptBuilder
import app.stories.scope.ScreenScope
import app.verification.usecase.DocumentItemMapper
import app.verification.usecase.DocumentsStorage
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertPresenter
import com.lorremex.trading.modules.verification.VerificationPresenter
import com.lorremex.trading.modules.verification.VerificationViewModel
import com.lorremex.trading.modules.verification.failed.FailedVerificationPresenter
import com.lorremex.trading.modules.navigation.tab.NavigationHolderPresenter
import dispatchers.DispatchersProvider
import trading.verification.VerificationRouterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.verification.UserVerificationController
import app.verification.VerificationLifecycleObserver
import tracking.RequestTracker
import websockets.WebSockets
import app.appearance.AppearanceMapper
import app.appearance2.AppearanceAccess
import app.appearance2.AppearanceAvailability
import app.appearance2.BadgeCountProvider
import app.appearance2.AppearanceFeatureGate
import app.appearance2.AppearancePreferences
import app.appearance2.AppearanceViewModel
import app.cashier.VipCashierOpener
import app.icon.AppIconManager
import app.status.StatusCalculator
import app.status.StatusUseCase as UserStatusUseCase
import app.datetime.DateFormatterImpl
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.profile.di.TradingFactory
import app.status.factory.ModuleFactory
import app.status.factory.StatusModule
import galvovik.GalvoVikViewModel
import YEXuMrF431UmurKoGs5aAvSn9uIq.BeltaRelMenuItemViewModel
import app.balance.BalanceMonitor
import beltarel.menu.BeltaRelMenuMapper
import dev.zacsweers.metro.provider
import com.lorremex.trading.modules.appearance.AppearanceFragment
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import app.profile.menu.ProfileMenuFactory
import brilaTec.ProfileMenuViewModel
import app.auth.twofactor.TwoFactorAuthBadge
import app.auth.twofactor.TwoFactorAuthRepository
import app.usersession.AlertPendingDispatcher
import app.usersession.FirstSessionAfterSignInDelegate
import app.settings.AuthConfigUseCase
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import settings.SettingsViewModel
import obvabex.PelsaTiaNavigator
import com.lorremex.trading.modules.profile.deletion.button.DeleteProfileButtonPresenter
import app.trading.di.TradingGraph
import viewmodel.MapViewModelFactory
import viewmodel.ViewModelConfig
import app.contacts.ContactsUiMapper
import app.badge.BadgeType
import com.lorremex.trading.common.analitycs.ProfileStatusAnalyticsImpl as ProfileStatusAnalytics
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import profilestatus.ProfileStatusViewModel
import statusbadges.ProfileStatusBadgeCounter
import app.deals.badges.PredictionScreenState as PelsaTiaBadges
import app.deals.badges.TabBadgesController
import app.contacts2.ContactsRefresher
import app.contacts2.ContactsRepository as ContactsLoader
import app.contacts2.ContactsRepository2
import app.contacts2.ContactsViewModel
import O8rSjIRJ7W1LyeOANC6UIFhFD.ContactsViewModel as SignUpBlockViewModel
import com.lorremex.trading.modules.authorization.signup.SignUpBlockFragment
import signup.SignUpBlockStateMapper
import com.lorremex.trading.modules.dashboard.contacts.ContactsFragment
import app.dashboard.DashboardItems
import app.di3.PlatformGraph
import agreement.ClientAgreementLauncher
import com.lorremex.trading.modules.profile.ProfilePresenter
import telegram.TelegramChannelUseCase
import userprofile.ProfileInteractor
import userprofile.ProfileUseCase
import app.invitefriend.BadgesRepository
import app.invitefriend2.InviteFriendAvailabilityChecker
import app.invitefriend2.InviteFriendAvailabilityConfig
import app.ratereview.RateAppWidgetInteractor
import app.ratereview.RateAppViewModel
import app.market.balance.DashboardViewModel as MarketBalanceCardViewModel
import cytetec.CyteTec
import app.di3.AnalyticsModule
import rateapp.factory.RateAppPrefsFactory
import rateapp.factory.RateAppWidgetFactory
import app.whatsnew.WhatsNewAvailabilityConfig
import app.whatsnew.WhatsNewBadgeCounter
import app.whatsnew.WhatsNewLoader
import app.whatsnew.WhatsNewUseCase
import app.dashboard.whatsnew.WhatsNewStateMapper
import dashboard.whatsnew.WhatsNewViewModel
import whatsnew.UnseenWhatsNewPostsUseCase
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import dashboard.DashboardViewModel
import dashboard.more.DashboardMoreViewModel
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import app.toptraders.availability.TopTradersAvailability
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import state.DrawingToolIconMapper
import inappupdate.InAppUpdateUiStateMapper
import inappupdate.card.InAppUpdateCardMapper
import renreria.RenreRiaViewModel
import inappupdate.card.InAppUpdateCardViewModel
import stories.StoriesViewModel
import traffic.TrafficTypeConfig

/**
 * The account part's dependencies, each created once for the process: the account and profile
 * services (AccountManager, the profile's StatusUseCase and its stores, the app info sent with
 * sign-in), the sign-up and sign-in use case (which saves the session token in [authTokenStore]),
 * the session manager that signs out, and the presenters of the account screens. The app's start
 * builds it from its own objects and installs it with [set]; the account screens ask it for what
 * they use.
 */
class AccountGraph(
    private val context: Context,
    private val scope: CoroutineScope,
    private val authTokenStore: AuthTokenProvider,
    private val navigationRouter: NavigationRouter,
    private val apiServices: () -> TradingApiServices,
    private val webSockets: () -> WebSockets,
    private val remoteConfig: () -> RemoteConfig,
    private val requestTracker: () -> RequestTracker,
    private val appAnalytics: () -> AppAnalytics,
    private val currencyManager: () -> CurrencyManager,
    private val statusStore: () -> StatusStore,
    private val tabNavigationController: () -> TabNavigationController,
    private val chromeCustomTabController: () -> ChromeCustomTabController,
    private val eventSender: () -> AnalyticsEventSender,
    private val serverTimeProvider: () -> ServerTimeProvider,
    private val featureToggle: () -> FeatureToggle = { DefaultFeatureToggle() },
    private val clickStreamMetricUseCase: () -> ClickStreamMetricUseCase = { UiGraph.get(context).clickStreamMetricUseCase },
) {
    /** Ends the session when the backend refuses its token, and tells the screens. */
    val sessionCloser: SplashScreenRunner by lazy { SplashScreenRunner(authTokenStore) }

    val commonPreferences: CommonPreferences by lazy { CommonPreferences() }

    val tournamentListRepository: TournamentListRepository by lazy { TournamentListRepository(apiServices()) }

    /** The selected tournament account's tournament, which each [tournamentLeaderboardTracker] keeps loaded. */
    val selectedTournamentRepository: SelectedTournamentRepository by lazy { SelectedTournamentRepository(tournamentListRepository) }

    /** A tracker of the selected tournament on a scope of its own, which it ends once nothing watches it. */
    fun tournamentLeaderboardTracker(): TournamentLeaderboardTracker =
        TournamentLeaderboardTracker(ScreenScope(DispatchersProvider()).createScope(), webSockets(), selectedTournamentRepository, accountManager)

    /** The user's accounts (real, demo, tournament) and the selected one, kept up to date by the user channel. */
    val accountManager: AccountManager by lazy {
        val config = remoteConfig()
        AccountManager(
            webSockets(),
            scope,
            AccountsFetcher(apiServices(), requestTracker()),
            TournamentsAvailabilityConfig(config),
            commonPreferences,
            tournamentListRepository,
            AccountAvailabilityUseCase(
                AccountAvailabilityConfig(featureToggle()),
                RealCfdAvailabilityUseCase(config, ContentGraph.get().reviewerMode),
            ),
        )
    }

    val profileRepository: ProfileRepository by lazy { ProfileRepository(apiServices()) }

    /** The profiles kept on the device between launches. */
    val profileStorage: ProfileStorage by lazy { ProfileStorage(context.applicationContext, Gson()) }

    /** The signed-in user's passport and monolith profiles: loaded, cached and reset on sign-out. */
    val statusUseCase: StatusUseCase by lazy {
        StatusUseCase(scope, commonPreferences, profileRepository, profileStorage)
    }

    /** The device, locale and user values sent with sign-in and sign-up. */
    val appInfo: AppInfo by lazy {
        DefaultAppInfo(context.applicationContext, AppComponent.getInstance().startGraph.localeUseCases, statusUseCase, currencyManager(), statusStore())
    }

    val loginAnalytics: LoginAnalytics by lazy { LoginAnalytics(appAnalytics()) }

    val userSessionUseCase: UserSessionUseCase by lazy {
        UserSessionUseCase(UserSessionRepository(UserSessionPrefs()))
    }

    val authRepository: AuthRepository by lazy {
        AuthRepository(apiServices(), AppInfoMapper(appInfo), requestTracker())
    }

    val profileSync: ProfileSync by lazy {
        ProfileSync(authTokenStore, Provider { accountManager }, statusUseCase, userSessionUseCase)
    }

    /** Signs a user up or in against the backend and keeps the session it answers with. */
    val authUseCase: PaymentsAvailabilityUseCase by lazy {
        PaymentsAvailabilityUseCase(
            authRepository,
            profileSync,
            loginAnalytics,
            userSessionUseCase,
            clickStreamMetricUseCase(),
        )
    }

    /** The session manager (the first commit's SessionProfileSync): sign-out and session expiry. */
    val sessionProfileSync: PredictionScreenState by lazy {
        PredictionScreenState(
            webSockets(),
            scope,
            authTokenStore,
            Provider { apiServices() },
            profileRepository,
            statusUseCase,
            profileSync,
            Provider { sessionCloser },
        )
    }

    val verificationDataLoader: ApiVerificationDataLoader by lazy { ApiVerificationDataLoader(apiServices()) }

    /** The user's verification request state, refreshed from the backend and pushed by the user channel. */
    val userVerificationStatusManager: UserVerificationStatusManager by lazy {
        UserVerificationStatusManager(verificationDataLoader, webSockets())
    }

    /** The user's verification documents and the document status pushes. */
    val verificationDocuments: VerificationDocumentsViewModel by lazy {
        VerificationDocumentsViewModel(verificationDataLoader, webSockets())
    }

    /** Reloads the profile once the identity documents become verified. */
    val verificationStatusObserver: VerificationStatusObserver by lazy {
        VerificationStatusObserver(CoroutineScope(scope.coroutineContext + SupervisorJob()), sessionProfileSync, verificationDocuments)
    }

    /** Follows the verification while the app is in the foreground and payments are allowed (among the app's lifecycle observers). */
    val verificationLifecycleObserver: VerificationLifecycleObserver by lazy {
        VerificationLifecycleObserver(
            PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            UserVerificationController(CoroutineScope(scope.coroutineContext + SupervisorJob()), verificationDocuments, userVerificationStatusManager),
            verificationStatusObserver,
        )
    }

    /**
     * Follows the user's status (its name to the user properties and the status preferences; a change preloads the
     * assets and checks the account against the selected asset) and reloads the profile when the account channel
     * reports a deposit. One for the process, started with the app.
     */
    val statusPresenter: StatusPresenter by lazy {
        val trading = TradingGraph.get(context)
        val app = AppComponent.getInstance()
        val reviewerMode = ContentGraph.get().reviewerMode
        val payments = PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode)
        val realCfd = RealCfdAvailabilityUseCase(remoteConfig(), reviewerMode)
        StatusPresenter(
            screenScope.createScope(), UserStatusPreferences(), sessionProfileSync, userStatusUseCase,
            TradingAccessController(
                trading.assetSelectionManager, accountManager,
                TournamentAccountsViewModel(
                    trading.assetSelectionManager, accountManager, tournamentListRepository,
                    TournamentTimelineStatusHelper(serverTimeProvider()), payments, trading.tournamentAvailabilityChecker,
                ),
                payments, realCfd, trading.expirationsManager, PlatformGraph.get().snackbarPresenter,
                RenreTecUseCase(accountManager, trading.expirationsManager, trading.assetsMetaGroupsRepository),
                VipPaywallUseCase(userStatusUseCase, trading.sheetController),
                AccountAvailabilityUseCase(AccountAvailabilityConfig(featureToggle()), realCfd),
            ),
            webSockets(), trading.assetSelectionManager, UserPropertiesAnalytics(eventSender()), app.asyncPreloadingUseCase,
        ).also { it.onStart() }
    }

    internal fun logoutPresenter(): LogoutPresenter =
        LogoutPresenter(scope, sessionProfileSync, navigationRouter, loginAnalytics)

    /** The scopes that the account screens' presenters run their work in. */
    private val screenScope: ScreenScope by lazy { ScreenScope(DispatchersProvider()) }

    fun twoFactorAuthCodesAlertPresenter(): TwoFactorAuthCodesAlertPresenter =
        TwoFactorAuthCodesAlertPresenter(
            navigationRouter, TwoFactorAuthModule.createTwoFactorSettingsNavigator(context, remoteConfig()), tabNavigationController(),
        )

    fun verificationPresenter(): VerificationPresenter =
        VerificationPresenter(
            screenScope,
            VerificationViewModel(
                verificationDocuments, DocumentItemMapper(), navigationRouter,
                VerificationRouterImpl(remoteConfig(), chromeCustomTabController()),
            ),
            DocumentsStorage(verificationDocuments, context),
        )

    fun obvaBexPresenter(): ObvaBexPresenter = ObvaBexPresenter(screenScope, sessionProfileSync, MailLauncher())

    /** The profile screen: the user's profile, balances and menu rows, each row opening its screen. */
    fun profilePresenter(): ProfilePresenter {
        val content = ContentGraph.get()
        val telegramChannel = TelegramChannelUseCase(context, remoteConfig(), eventSender())
        return ProfilePresenter(
            DispatchersProvider(), scope,
            ProfileUseCase(statusUseCase, MoneyGraph.get().supportAvailabilityUseCase, content.helpCenterLauncher, content.supportChatLauncher, telegramChannel),
            tabNavigationController(), navigationRouter, profileAnalytics, content.helpCenterLauncher, appAnalytics(), MoneyGraph.get().chatLauncher,
            MoneyFormatter(scope, currencyManager(), accountManager), BalanceMonitor(accountManager), ProfileInteractor(accountManager),
            content.supportChatLauncher, telegramChannel, ClientAgreementLauncher(navigationRouter), PlatformGraph.get().inAppUpdateController,
        )
    }

    /** The profile screen's delete button: open deals block the deletion, else the deletion's route. */
    fun deleteProfileButtonPresenter(): DeleteProfileButtonPresenter =
        DeleteProfileButtonPresenter(
            PelsaTiaNavigator(accountManager, TradingGraph.get(context).pelsaTiaRepository, navigationRouter, tabNavigationController()),
        )

    /** The statuses' progress: the user's tiers in the loaded status system. */
    fun provideProgressStatusPresenter(): ProgressStatusPresenter =
        ProgressStatusPresenter(DispatchersProvider(), scope, ProgressStatusesUseCase(userStatusUseCase, StatusResourceProvider(context), StatusCalculator(userStatusUseCase)))

    /** The status description screen: the statuses' terms, each row's meaning in the bottom sheet. */
    fun statusDescriptionPresenter(): StatusDescriptionPresenter =
        StatusDescriptionPresenter(
            TradingGraph.get(context).sheetController,
            StatusInfoProvider(context, userStatusUseCase, MoneyGraph.get().moneyFormatter),
        )

    /** The status description's card: the user's status and the deposits still needed for the next one. */
    fun provideCardStatusPresenter(): CardStatusPresenter =
        CardStatusPresenter(
            DispatchersProvider(), scope,
            CardStatusUseCase(userStatusUseCase, StatusResourceProvider(context), MoneyGraph.get().moneyFormatter, StatusCalculator(userStatusUseCase)),
            MoneyGraph.get().cashierLauncher,
        )

    /** The toolbar's status: the user's status icon and its progress towards the next one. */
    fun toolbarCurrentStatusPresenter(): ToolbarCurrentStatusPresenter =
        ToolbarCurrentStatusPresenter(DispatchersProvider(), scope, CurrentStatusesUseCase(userStatusUseCase, StatusCalculator(userStatusUseCase)))

    fun moneyLeftPresenter(): MoneyLeftPresenter =
        MoneyLeftPresenter(
            context, MoneyFormatter(scope, currencyManager(), accountManager), accountManager,
            MoneyGraph.get().cashierLauncher, navigationRouter, tabNavigationController(),
        )

    /** The profile editing form's data: the profiles, the countries and the e-mail confirmation cool-down. */
    val profileEditingInteractor: ProfileEditingInteractor by lazy {
        ProfileEditingInteractor(
            sessionCloser,
            ProfileMapper(),
            ProfileEditingUseCase(profileRepository, statusUseCase, CountriesRepository(apiServices)),
            ProfilePreferences(),
            SystemClock2(),
        )
    }

    val profileAnalytics: ProfileAnalytics by lazy { ProfileAnalytics(eventSender()) }

    fun emailConfirmationPresenter(): EmailConfirmationPresenter =
        EmailConfirmationPresenter(
            screenScope, context, profileAnalytics, profileEditingInteractor, navigationRouter, tabNavigationController(),
        )

    fun profileEditingPresenter(): ProfileEditingPresenter =
        ProfileEditingPresenter(screenScope, serverTimeProvider(), profileEditingInteractor, profileAnalytics, MailLauncher())

    internal fun failedVerificationPresenter(): FailedVerificationPresenter =
        FailedVerificationPresenter(PromptBuilder(context, remoteConfig(), statusUseCase))

    fun navigationHolderPresenter(): NavigationHolderPresenter = NavigationHolderPresenter()

    /** The user's two-factor sign-in state (on or off, backup codes left), loaded from the passport API. */
    val twoFactorAuthRepository: TwoFactorAuthRepository by lazy {
        TwoFactorAuthModule.createStatusRepository(TwoFactorAuthFactory.provideTwoFactorAuthLoader(apiServices()))
    }

    /** After a sign-in, opens the two-factor codes alert as the app comes to the foreground (among the app's lifecycle observers). */
    val firstSessionAfterSignInDelegate: FirstSessionAfterSignInDelegate by lazy {
        FirstSessionAfterSignInDelegate(
            AlertPendingDispatcher(
                userSessionUseCase,
                TwoFactorAuthModule.createScreenModel(
                    screenScope.createScope(), navigationRouter,
                    TwoFactorAuthFactory.provideTwoFactorEnabledChecker(remoteConfig(), ContentGraph.get().reviewerMode), twoFactorAuthRepository,
                ),
            ),
        )
    }

    /** The user's loyalty status and the status system, over the start's status store. */
    val userStatusUseCase: UserStatusUseCase by lazy { StatusModule.createStatusUseCase(statusStore()) }

    /** Whether the user has yet to open the appearance screen. */
    private val appearanceAccess: AppearanceAccess by lazy { AppearanceAccess(AppearancePreferences()) }

    /** The settings' appearance row's "new" badge: appearance offered, unlocked and not yet seen. */
    private val appearanceBadge: BadgeCountProvider by lazy {
        BadgeCountProvider(appearanceAccess, AppearanceAvailability(AppearanceFeatureGate(featureToggle()), userStatusUseCase))
    }

    /** The badge of the settings' two-factor row: backup codes running out. */
    private val twoFactorAuthBadge: TwoFactorAuthBadge
        get() = remoteConfig().let { config ->
            TwoFactorAuthModule.createCombinedUseCase(
                TwoFactorAuthModule.createAvailabilityUseCase(TwoFactorAuthFactory.provideTwoFactorEnabledChecker(config, ContentGraph.get().reviewerMode)),
                TwoFactorAuthModule.createStatusUseCase(twoFactorAuthRepository),
            )
        }

    /** The support contacts, kept once loaded (the defaults for a reviewer). */
    val contactsRefresher: ContactsRefresher by lazy {
        ContactsRefresher(ContactsRepository2(ContactsLoader(context, apiServices())), ContentGraph.get().reviewerMode)
    }

    /** The dashboard's invite-friend badge, shown until the invite-friend screen opens from there. */
    private val inviteFriendBadges: BadgesRepository by lazy { BadgesRepository(EventsGraph.get().inviteFriendPreferences) }

    /** The view models of the account's Compose screens: the settings list, the appearance screen, the profile menu and the contacts. */
    private val viewModelConfig: ViewModelConfig by lazy {
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    SettingsViewModel::class to {
                        val config = remoteConfig()
                        val twoFactorEnabledChecker = TwoFactorAuthFactory.provideTwoFactorEnabledChecker(config, ContentGraph.get().reviewerMode)
                        SettingsViewModel(
                            AuthConfigUseCase(context),
                            twoFactorEnabledChecker,
                            twoFactorAuthRepository,
                            twoFactorAuthBadge,
                            TwoFactorAuthModule.createTwoFactorSettingsNavigator(context, config),
                            userVerificationStatusManager,
                            ContentGraph.get().reviewerMode,
                            AppearanceFeatureGate(featureToggle()),
                            appearanceBadge,
                            tabNavigationController(),
                            PelsaTiaNavigator(
                                accountManager, TradingGraph.get(context).pelsaTiaRepository, navigationRouter, tabNavigationController(),
                            ),
                            ContentGraph.get().notificationSettingsAvailability,
                        )
                    },
                    AppearanceViewModel::class to {
                        AppearanceViewModel(
                            AppearanceMapper(),
                            userStatusUseCase,
                            VipCashierOpener(MoneyGraph.get().cashierLauncher, StatusCalculator(userStatusUseCase)),
                            appearanceAccess,
                            AppIconManager(context),
                        )
                    },
                    ProfileMenuViewModel::class to {
                        val money = MoneyGraph.get()
                        ProfileMenuViewModel(
                            ProfileMenuFactory(), statusUseCase, money.supportAvailabilityUseCase, twoFactorAuthBadge,
                            money.chatLauncher, tabNavigationController(), navigationRouter,
                            ContentGraph.get().helpCenterLauncher, ContentGraph.get().supportChatLauncher, ContentGraph.get().messagingBadge,
                        )
                    },
                    ProfileStatusViewModel::class to {
                        val money = MoneyGraph.get()
                        ProfileStatusViewModel(
                            TradingFactory.createProfileStatusUiStateMapper(), money.chatLauncher, statusUseCase,
                            // The profile menu's badge is its profile row's: the settings' two-factor badge.
                            ProfileStatusBadgeCounter(mapOf(BadgeType.PROFILE_MENU to twoFactorAuthBadge, BadgeType.ZENDESK_MESSAGING to ContentGraph.get().messagingBadge)),
                            money.supportAvailabilityUseCase, tabNavigationController(), TradingFactory.createUserEventTracker(eventSender()),
                        )
                    },
                    // The account tab's statuses page.
                    GalvoVikViewModel::class to {
                        val reviewerMode = ContentGraph.get().reviewerMode
                        val payments = PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, reviewerMode)
                        GalvoVikViewModel(
                            TradingFactory.createStatusPanel(
                                MoneyFormatter(scope, currencyManager(), accountManager), TradingFactory.createStatusTabsMapper(),
                                TradingFactory.createStatusSectionMapper(DateFormatterImpl(context), TradingFactory.createCashbackPerks(context)),
                            ),
                            statusUseCase, payments,
                            StatusAvailabilityUseCase(
                                TradingGraph.get(context).assetSelectionManager, EventsGraph.get().conversionFilter, payments, reviewerMode,
                                ModuleFactory.createFeature(featureToggle(), remoteConfig()),
                            ),
                            statusStore(), ModuleFactory.createStatusCalculator(userStatusUseCase), EventsGraph.get().cashbackManager,
                            MoneyGraph.get().cashierLauncher, TradingGraph.get(context).sheetController, TradingFactory.createUserEventTracker(eventSender()),
                        )
                    },
                    ContactsViewModel::class to { ContactsViewModel(ContactsUiMapper(), appAnalytics(), contactsRefresher) },
                    // The dashboard's quick actions and more list: the calendar and, where payments are allowed, the top traders.
                    DashboardMoreViewModel::class to {
                        val payments = PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode)
                        DashboardMoreViewModel(
                            DrawingToolIconMapper(), payments, TopTradersAvailability(payments), tabNavigationController(),
                            ProfileStatusBadgeCounter(emptyMap()), EconomicCalendarEventLogger(eventSender()), AnalyticsModule.createDashboardAnalytics(eventSender()),
                        )
                    },
                    // The dashboard's rate-the-app widget, on the interactor that the dashboard asks whether to show it.
                    RateAppViewModel::class to {
                        RateAppViewModel(
                            RateAppWidgetFactory.createDefaults(), rateAppWidgetInteractor, ContentGraph.get().appReviewTrigger,
                            AnalyticsModule.createRatingAnalytics(eventSender()),
                        )
                    },
                    // The dashboard's market balance card, on the content graph's market balance.
                    MarketBalanceCardViewModel::class to { ContentGraph.get().marketBalanceCardViewModel() },
                    // The dashboard's cashback card, on the events graph's cashback.
                    CyteTec::class to { EventsGraph.get().cashbackCardViewModel() },
                    // The dashboard's stories row, on the content graph's stories view model.
                    StoriesViewModel::class to { ContentGraph.get().viewModelConfig.viewModelFactory.create(StoriesViewModel::class.java) },
                    // The dashboard tab's entries, each offered by its own rule.
                    DashboardViewModel::class to {
                        val app = AppComponent.getInstance()
                        val content = ContentGraph.get()
                        val events = EventsGraph.get()
                        val reviewerMode = content.reviewerMode
                        val payments = PaymentAvailability(featureToggle(), content.paymentsRestrictionConfig, reviewerMode)
                        val statuses = StatusAvailabilityUseCase(
                            TradingGraph.get(context).assetSelectionManager, events.conversionFilter, payments, reviewerMode,
                            FeatureGate(featureToggle(), remoteConfig()),
                        )
                        DashboardViewModel(
                            DashboardItems(), tabNavigationController(),
                            InAppUpdateCardViewModel(PlatformGraph.get().inAppUpdateUseCase, InAppUpdateCardMapper(context)),
                            content.storiesAvailability, payments, statuses, TradingGraph.get(context).tournamentAvailabilityChecker,
                            content.marketAvailabilityChecker,
                            InviteFriendAvailabilityChecker(
                                userStatusUseCase, events.inviteFriendStore, payments, statuses, InviteFriendAvailabilityConfig(remoteConfig()),
                            ),
                            rateAppWidgetInteractor,
                            CyraZoManager(
                                statusUseCase, serverTimeProvider(), app.statusStore, reviewerMode, payments,
                                app.installConversionStore, TrafficTypeConfig(app.featureFlags), CyraZoAvailabilityConfig(app.remoteConfig),
                            ),
                            inviteFriendBadges, WhatsNewAvailabilityConfig(remoteConfig(), reviewerMode),
                            ProfileStatusBadgeCounter(mapOf(BadgeType.INVITE_FRIEND to inviteFriendBadges)),
                            AnalyticsModule.createDashboardAnalytics(eventSender()), events.cashbackAvailability,
                            events.fendaDexAvailability,
                        )
                    },
                    // The dashboard's what's new section: the unseen posts' count and the newest post, on the content graph's posts.
                    WhatsNewViewModel::class to {
                        val content = ContentGraph.get()
                        val loader = WhatsNewLoader(apiServices())
                        val badgeCounter = WhatsNewBadgeCounter(loader)
                        WhatsNewViewModel(
                            WhatsNewStateMapper(content.whatsNewInteractor), WhatsNewUseCase(content.whatsNewRepository), badgeCounter,
                            UnseenWhatsNewPostsUseCase(loader, badgeCounter), tabNavigationController(), content.whatsNewAnalytics,
                            AnalyticsModule.createDashboardAnalytics(eventSender()),
                        )
                    },
                    // The dashboard's in-app update row, on the platform graph's update check.
                    RenreRiaViewModel::class to {
                        RenreRiaViewModel(
                            InAppUpdateUiStateMapper(), InAppUpdateCardViewModel(PlatformGraph.get().inAppUpdateUseCase, InAppUpdateCardMapper(context)),
                            PlatformGraph.get().inAppUpdateController,
                        )
                    },
                    // The sign-up block screen's: the support e-mail from the same contacts.
                    SignUpBlockViewModel::class to { SignUpBlockViewModel(SignUpBlockStateMapper(), contactsRefresher) },
                ),
            ),
            mapOf(
                // The real balance's menu item, for the screen that shows it.
                BeltaRelMenuItemViewModel.ViewModelFactory::class to BeltaRelMenuItemViewModel.ViewModelFactory.Impl.create(
                    BeltaRelMenuItemViewModel.InjectedFactory.create(
                        provider { BeltaRelMenuMapper(MoneyFormatter(scope, currencyManager(), accountManager)) },
                        provider { BalanceMonitor(accountManager) }, provider { tabNavigationController() },
                        provider { AnalyticsModule.createDashboardAnalytics(eventSender()) }, provider { ProfileStatusAnalytics(eventSender()) },
                    ),
                ).invoke(),
            ),
        )
    }

    /**
     * The trading screen's tab bar: MainNavigationTabs for the conditions that the build can tell,
     * read again when the user's status, the payments' availability, the lottery's availability (as the
     * first commit's LanterelTabsController reads it), the traders' way's active event or the marathon's event changes; education is offered where the
     * remote config names its host, the VIP account icon where payments are allowed (guesses).
     */
    val lanterelTabsUseCase: LanterelTabsUseCase by lazy {
        val config = remoteConfig()
        val events = EventsGraph.get()
        val payments = PaymentAvailability(featureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode)
        val lottery = LotteryModule.createLottery(
            serverTimeProvider(), events.lotteryUseCase, events.conversionFilter, LotteryModule.createLotteryConfig(config),
            payments, events.lotteryTranslations,
        )
        val predictions = PredictionsProviders.get().availability
        LanterelTabsUseCase(
            MainNavigationTabs(LanteRelTabTypeProvider(), LotteryImageUrlBuilder(context.brandName, apiServices())),
            {
                NavigationTabsConditions(
                    statusStore().getUserStatus(), lottery.isAvailableNow(), events.lotteryUseCase.currentLottery,
                    events.marathonEntryUseCase.isMarathonAvailableNow(), config.educationHost.isNotEmpty(), TournamentsAvailabilityConfig(config).isAvailable(),
                    payments.isPaymentAllowed(), payments.isPaymentAllowed(), config.isProModeEnabled, predictions.isAvailable(), events.zenviLiaAvailability.isAvailable(),
                )
            },
            merge(
                statusStore().userStatusFlow, payments.paymentAllowedFlow, lottery.availabilityFlow(), events.zenviLiaUseCase.getActiveEvents(),
                events.marathonUseCase.getEventFlow(),
            ),
            tabBadgesController.tabBadgesFlow,
        )
    }

    /**
     * The tab bar's badges: the open deals, the chart toolbar's education mark, the unseen lottery,
     * marathon and traders' way, and the account's places (its profile row: two-factor backup codes);
     * bonuses and the dashboard's places have no source in the build and count 0.
     */
    private val tabBadgesController: TabBadgesController by lazy {
        val trading = TradingGraph.get(context)
        val events = EventsGraph.get()
        TabBadgesController(
            statusStore(), ProfileStatusBadgeCounter(emptyMap()),
            PelsaTiaBadges(trading.dealsManager, accountManager, trading.pelsaTiaRepository, trading.pelsaTiaLoader),
            trading.chartToolbarBadgesRepository, LotteryModule.createLotteryDataSource(events.lotteryUseCase), ProfileStatusBadgeCounter(emptyMap()),
            events.marathonBadgeCounter, ProfileStatusBadgeCounter(mapOf(BadgeType.PROFILE_MENU to twoFactorAuthBadge)),
            events.zenviLiaBadgeCounter, CoroutineScope(scope.coroutineContext + SupervisorJob()),
        )
    }

    /** The rate-the-app widget's rules over its stored rating and next show time (one store for the dashboard and the widget). */
    val rateAppWidgetInteractor: RateAppWidgetInteractor by lazy {
        val content = ContentGraph.get()
        RateAppWidgetFactory.createInteractor(
            serverTimeProvider(), content.appReviewUseCase, EventsGraph.get().conversionFilter,
            PaymentAvailability(featureToggle(), content.paymentsRestrictionConfig, content.reviewerMode), content.reviewerMode,
            RateAppWidgetFactory.createRepository(RateAppPrefsFactory.createPrefs()),
        )
    }

    fun inject(fragment: SettingsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: AppearanceFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: ProfileMenuFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    internal fun inject(fragment: ProfileStatusFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: ContactsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DashboardFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: DashboardMoreFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    internal fun inject(fragment: SignUpBlockFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    companion object {
        @Volatile
        private var instance: AccountGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): AccountGraph =
            checkNotNull(instance) { "AccountGraph is not set: the app's start must call AccountGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: AccountGraph) {
            instance = graph
        }
    }
}
