/*
 * A hand-built dependency container for the content screens, deep links and push messages.
 * Services owned by the outer graph arrive as lambdas, and each lambda is called only when a lazy
 * property or factory function first needs its value. Lazy properties are built on first read and
 * then shared, while each function builds a fresh presenter or view model per call. The link table
 * in linkHandlers feeds deepLinkHandler, and viewModelConfig is handed to the fragments through
 * the inject methods. Many members also read AccountGraph, MoneyGraph, TradingGraph, EventsGraph,
 * PredictionsProviders and AppComponent at first use, so those must be ready before the member is
 * first touched.
 */
package app.content.di

import app.di3.TicketsInfo
import app.di3.TwoFactorAuthFactory
import app.di3.TwoFactorAuthModule
import android.app.NotificationManager
import android.content.Context
import app.di3.ProfileConfigFactory
import androidx.core.app.NotificationManagerCompat
import app.assets.PushTokenRegistrar
import app.cookies.TradingApiServices
import Zz2IGZDLsGu1w6EkHd7iDRYS.LanteRelTabTypeProvider
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import Zz2IGZDLsGu1w6EkHd7iDRYS.lowerName
import app.deeplink.LanteRelLinkHandler
import app.deeplink.PushIntentNavigationScenario
import app.deeplink.ZenviLiaDeeplinkAction
import activities.ResumedActivityProvider
import app.common.ChromeCustomTabController
import app.deeplink.CashbackDeeplinkAction
import app.deeplink.AppStartLinkHandler
import app.deeplink.TopTradersDeeplinkHandler
import app.deeplink.TournamentLinkHandler
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import tournaments.TournamentSelection
import app.events.di.EventsGraph
import app.deeplink.TransactionDeeplinkAction
import app.deeplink.AppReviewLinkHandler
import app.deeplink.SupportChatHandler
import app.di3.AppReviewModule
import app.logo.SystemClock2
import app.review.AppReviewPrefs
import app.review.AppReviewUseCase
import app.review.AppReviewTrigger
import com.lorremex.trading.common.analitycs.AppAnalytics
import support.ChatLauncher
import support.ZendeskMessagingUseCase
import app.badge.BadgeSource
import chat.messaging.MessagingBadge
import chat.messaging.PredictionScreenState as NotificationCountRepository
import chat.messaging.PaymentsAvailabilityUseCase
import chat.messaging.ZendeskMessagingManager
import app.chatbot.ChatbotTokenUseCase
import com.lorremex.trading.modules.support.chatbot.ChatbotPresenter
import com.lorremex.trading.modules.support.chatbot.ChatbotSessionFactory
import domain.ChatbotInteractor
import json.GsonJsonConverterAdapter
import zendesk.meta.MetaFieldIdsRepository
import zendesk.meta.MetaFieldsBuilder
import support.SupportChatLauncher
import com.lorremex.trading.modules.support.external.telegram.TelegramChatConfig
import support.SupportAvailabilityUseCase
import app.deeplink.AccountTabDeeplinkAction
import app.deeplink.AccountDeeplinkHandler
import app.deeplink.TwoFactorAuthNavigationScenario
import app.deeplink.HelpCenterDeeplinkAction
import app.deeplink.UserVerificationScenario
import app.helpcenter.HelpCenterLauncher
import app.verification.usecase.UserVerificationAvailabilityUseCase
import app.deeplink.DashboardLinkHandler
import com.lorremex.trading.data.types.ParsedLink
import app.deeplink.LotteryNavigationScenario
import app.deeplink.DorveMexNavigationScenario
import app.deeplink.MarathonLinkHandler
import app.deeplink.DashboardNavigationScenario
import app.deeplink.FieldDeeplinkHandler
import app.notificationsettings.FeatureAvailabilityUseCase
import app.deeplink.PredictionsLinkHandler
import app.deeplink.UrlParamScenario
import app.payments.config.PaymentAvailability
import app.payments.config.PaymentsRestrictionConfig
import app.weblink.WebLinkProofreader
import com.google.gson.Gson
import welleTra.SystemSettingsLauncher
import app.deeplink.DeeplinkHandler2
import app.deeplink.CashierNavigationScenario
import app.deeplink.PaymentDeeplinkAction
import app.money.di.MoneyGraph
import app.deeplink.WhatsNewDeeplinkHandler
import app.remoteconfig.RemoteConfig
import app.navigation.TabNavigationController
import app.stories.scope.ScreenScope
import app.whatsnew.WhatsNewAvailabilityConfig
import app.whatsnew.WhatsNewInteractor
import app.whatsnew.WhatsNewLoader
import app.whatsnew.WhatsNewReactions
import app.whatsnew.WhatsNewRepository
import app.whatsnew.preview.WhatsNewItemMapper
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.WhatsNewAnalytics
import com.lorremex.trading.common.analitycs.ZenviLiaAnalytics
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostPresenter
import com.lorremex.trading.modules.whatsnew.previews.WhatsNewPostPreviewsPresenter
import deeplink.DeepLinkHandler
import app.deeplink.DeepLinkBus
import app.deeplink.LinkCycleDetector
import dispatchers.DispatchersProvider
import app.notifications.DefaultChannelSettings
import app.notifications.PushNotificationHelper
import com.lorremex.trading.common.notifications.fcm.FirebaseMessagingService
import com.lorremex.trading.models.push.PushScenarioRouter
import coordination.Coordinator
import coordination.PushScenarioCoordinator
import features.DefaultFeatureToggle
import features.FeatureToggle
import miradex.WhatsNewPostPreviewRepository
import reviewer.ReviewerModeDomain
import app.featureflags.FeatureFlags
import com.lorremex.trading.modules.education.article.EducationArticlePresenter
import com.lorremex.trading.modules.education.articles.EducationArticlesPresenter
import com.lorremex.trading.modules.education.chapters.EducationChaptersPresenter
import education.EducationArticlesUseCase
import education.EducationStore
import app.hostconfig.ApiEndpoints
import app.navigation.host.NavigationRouter
import app.stories.StoriesApiService
import app.stories.StoriesUseCase
import app.stories.StoryRepository
import app.stories.navigation.ImageUrlProvider
import app.trading.WindowInsetsHolder
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.StoryEvents
import com.lorremex.trading.modules.stories.story.StoryPresenter
import com.lorremex.trading.modules.stories.viewer.StoriesPresenter
import app.predictions.di.PredictionsProviders
import app.stories.domain.StoriesInteractor
import app.stories.domain.StoriesScreenMapper
import stories.presentation.StoryInteractor
import stories.presentation.StoryMapper
import NorneRo.NotificationSettingsMapper
import NorneRo.NotificationSettingsViewModel
import app.account.di.AccountGraph
import app.deeplink.StoryDeepLinkHandler
import app.profile2.ProfileRepository
import app.stories.StoriesAvailability
import app.stories.StoriesAvailabilityConfig
import app.stories.StoriesPreLoader
import app.stories.StoriesPreloadController
import quadenex.AppComponent
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment
import viewmodel.MapViewModelFactory
import stories.StoriesViewModel
import app.stories.image.StoriesImageMapper
import viewmodel.ViewModelConfig
import app.assets.list.CalendarApiService
import app.assets.list.CalendarAssetsUseCase
import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarItemMapper
import app.assets.list.CalendarSettingsRepository
import app.assets.list.FeatureToggleUseCase
import app.calendar.viewmodel.CalendarLoadRunner
import app.calendar.viewmodel.CalendarSettingsInfoProvider
import app.calendar.viewmodel.DayItemsMapper
import app.calendar.viewmodel.EconomicCalendarViewModel
import app.calendar.viewmodel.EconomicDateProvider
import app.calendar.viewmodel.EconomicEventsUseCase
import app.datetime.DateFormatterImpl
import app.deeplink.CalendarDeeplinkHandler
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import prefs.CalendarPrefs
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.BridaViaStateMapper
import app.assets.list.CalendarCategory
import app.calendar.details.AssetButtonMapper
import app.calendar.state.CalendarStateMapper
import calendar.sync.CalendarDetailsRepository
import calendar.sync.CalendarEntityDetailsViewModel
import calendar.systemcalendar.SystemCalendarInfoChecker
import calendar.systemcalendar.SystemCalendarRepository
import calendar.systemcalendar.SystemCalendarViewModel
import calendarui.SystemCalendarInfoType
import calendarui.UiStateMapper
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsFragment
import com.lorremex.trading.modules.calendar.systemCalendar.SystemCalendarFragment
import app.assets.list.CalendarLanterelButtonVisibilityUseCase
import app.cashier.VipCashierOpener
import app.crypto.CryptoUseCase
import calendar.sync.CalendarImageLoader
import repository.CalendarRepository
import app.crypto.calendar.CryptoStateMapper
import calveRio.CalendarSidebarViewModel
import app.status.StatusCalculator
import calendar.preview.CalendarPreviewMapper
import calendar.preview2.CalendarPreviewViewModel
import calendar.main.CalendarViewModel
import calendar.main.CalendarAvailabilityMapper
import app.assets.list.CalendarUnseenState
import calendar.preview2.CalendarSheetOpener
import com.lorremex.trading.modules.calendar.preview.CalendarPreviewFragment
import app.balance.history.BalanceHistoryRepository
import app.balance.history.MarketBalanceHistoryViewModel
import app.balance.history.MarketBalanceHistoryViewModel2
import app.balance.viewmodel.BalanceViewModel
import app.deeplink.MarketDashboardLinkHandler
import app.deeplink.InviteFriendDeeplinkAction
import app.deeplink.BonusesDeeplinkAction
import app.invitefriend2.InviteFriendAvailabilityChecker
import app.invitefriend2.InviteFriendAvailabilityConfig
import app.status.FeatureGate
import app.status.StatusAvailabilityUseCase
import app.market.balance.CurrencyFormatter
import app.market.balance.DashboardViewModel
import calleLio.MarketBalanceMapper
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import app.market.balance.MarketBalanceController
import app.market.balance.MarketBalanceRepository
import app.market.balance.MarketBalanceSocketObserver
import app.markethistory.MarketHistoryUiStateMapper
import app.marketinfo.MarketInfoMapper
import com.lorremex.trading.common.analitycs.MarketAnalytics
import com.lorremex.trading.modules.market.MarketAvailabilityChecker
import com.lorremex.trading.modules.market.MarketBenefitsUseCase
import com.lorremex.trading.modules.market.MarketEnabledChecker
import com.lorremex.trading.modules.market.MarketLoader
import com.lorremex.trading.modules.market.MarketSidebarLauncher
import com.lorremex.trading.modules.market.MarketWebController
import com.lorremex.trading.modules.market.history.MarketHistoryFragment
import com.lorremex.trading.modules.market.info.MarketInfoFragment
import com.lorremex.trading.modules.market.main.MarketFragment
import market.screen.StatusUseCase as MarketViewModel
import market.state.MarketUiStateMapper

/**
 * The content part's dependencies, each created once for the process. The app's start builds it
 * from its own graph (the context, API services, analytics, remote config, browser tab controller,
 * resumed-activity provider, the start's education store, the feature flags, the fullscreen router
 * and the API endpoints) and installs it with [set]; the content screens, the deep links and the
 * messaging service ask it for what they inject. [tabNavigationController] is the main screen's
 * tab navigation, which the main screen drives with its manipulator.
 */
class ContentGraph(
    private val context: Context,
    private val apiServices: () -> TradingApiServices,
    private val eventSender: () -> AnalyticsEventSender,
    private val appAnalytics: () -> AppAnalytics,
    private val remoteConfig: () -> RemoteConfig,
    private val chromeCustomTabController: () -> ChromeCustomTabController,
    private val resumedActivityProvider: () -> ResumedActivityProvider,
    private val educationStore: () -> EducationStore,
    private val featureFlags: () -> FeatureFlags,
    private val navigationRouter: () -> NavigationRouter,
    private val apiEndpoints: () -> ApiEndpoints,
    val tabNavigationController: TabNavigationController = TabNavigationController(LanteRelTabTypeProvider()),
    private val pushTokenRegistrar: () -> PushTokenRegistrar = { PushTokenRegistrar(context) },
    private val featureToggle: () -> FeatureToggle = { DefaultFeatureToggle() },
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
) {
    /** Whether payments are offered: the remote config's restrictions for the user's attributes. */
    internal val paymentsRestrictionConfig: PaymentsRestrictionConfig by lazy {
        // remoteConfig() runs here only on the first read of this property, not when the graph is
        // constructed. The outer graph's remote config only has to be usable by that first read.
        PaymentsRestrictionConfig(Gson(), remoteConfig())
    }

    /** Reviewer mode (the remote switch, or a reviewer's profile): one for the app, shared by every graph. */
    val reviewerMode: ReviewerModeDomain by lazy { ProfileConfigFactory.create(remoteConfig(), AccountGraph.get().statusUseCase) }

    /** Whether the notification settings are offered: while payments are allowed, never in reviewer mode. */
    val notificationSettingsAvailability: FeatureAvailabilityUseCase by lazy {
        // paymentAvailability is declared below this property. Reading it works only because both
        // properties are lazy, so the reference resolves at first read rather than in declaration
        // order. If either became a plain val initialized at construction, this read would hit an
        // unset delegate and fail.
        FeatureAvailabilityUseCase(paymentAvailability, reviewerMode)
    }

    // This one instance is shared by the "url", "payment", "cashier", "transactions", "bonuses"
    // and "web" links, by the notification settings, by the invite-a-friend checks and by the
    // market checks. Changing how payments are gated here changes all of them at once.
    private val paymentAvailability: PaymentAvailability by lazy {
        PaymentAvailability(featureToggle(), paymentsRestrictionConfig, reviewerMode)
    }

    /** Rate the app: the in-app review flow, or the store page inside the cooldown. */
    val appReviewUseCase: AppReviewUseCase by lazy {
        // It is built once, so appReviewTrigger and the "app_review" link share this use case and
        // its single AppReviewPrefs and SystemClock2. The link does not reuse appReviewTrigger: it
        // asks AppReviewModule for a second requester over the same use case.
        AppReviewModule.provideAppReviewUseCase(
            appAnalytics(), AppReviewModule.provideReviewManager(context),
            AppReviewModule.provideAvailabilityConfig(context), AppReviewPrefs(), SystemClock2(),
        )
    }

    /** Asks for the in-app review on the resumed activity (the rate-the-app widget's high ratings). */
    val appReviewTrigger: AppReviewTrigger by lazy { AppReviewModule.provideReviewRequester(appReviewUseCase, resumedActivityProvider()) }

    /** Support chat, offered when the remote config enables it. */
    private val supportChatHandler: SupportChatHandler by lazy {
        // Each use of SupportAvailabilityUseCase in this graph is a separate instance built from
        // the same remote config and reviewerMode. That covers this handler, messagingBadge and
        // zendeskMessagingInitializer, so they agree only as far as those inputs agree.
        SupportChatHandler(chatLauncher, SupportAvailabilityUseCase(remoteConfig(), reviewerMode))
    }

    /** Opens the support chat: Zendesk messaging where the remote config names its channel, else the chatbot. */
    val chatLauncher: ChatLauncher by lazy {
        // The first read of chatLauncher builds a whole chain: zendeskMessagingUseCase, then
        // zendeskMessagingManager, then metaFieldIdsRepository and notificationCountRepository.
        ChatLauncher(context, appAnalytics(), zendeskMessagingUseCase)
    }

    /** The support chatbot's presenter: its meta fields carry a fresh chat token and the user's fields. */
    fun chatbotPresenter(): ChatbotPresenter =
        ChatbotPresenter(
            DispatchersProvider(), screenScope.createScope(),
            ChatbotInteractor(ChatbotSessionFactory, ChatbotTokenUseCase(apiServices()), AccountGraph.get().appInfo, MetaFieldsBuilder(metaFieldIdsRepository)),
        )

    // zendeskMessagingUseCase and zendeskMessagingInitializer both get this one manager, so the
    // initializer prepares the same manager that the chat launcher later opens. Its
    // ChatbotTokenUseCase is its own and is separate from the one each chatbotPresenter call
    // creates.
    private val zendeskMessagingManager: ZendeskMessagingManager by lazy {
        ZendeskMessagingManager(
            context, ChatbotTokenUseCase(apiServices()), AccountGraph.get().appInfo, MetaFieldsBuilder(metaFieldIdsRepository),
            notificationCountRepository,
        )
    }

    /** The support chat's unread messages, as messaging counts them when the user logs in. */
    private val notificationCountRepository by lazy { NotificationCountRepository() }

    /** The account tab's chat badge: the unread messages while support is offered. */
    val messagingBadge: BadgeSource by lazy { MessagingBadge(notificationCountRepository, SupportAvailabilityUseCase(remoteConfig(), reviewerMode)) }

    // AppComponent.getInstance() is called at first read, so the app component must exist by then.
    // The same repository goes to every MetaFieldsBuilder built here and to
    // zendeskMessagingInitializer.
    private val metaFieldIdsRepository by lazy { MetaFieldIdsRepository(GsonJsonConverterAdapter(Gson(), AppComponent.getInstance().errorFlow)) }

    // Like every createScope call in this graph, this gives the use case a scope of its own rather
    // than the shared screenScope.
    private val zendeskMessagingUseCase: ZendeskMessagingUseCase by lazy {
        ZendeskMessagingUseCase(screenScope.createScope(), remoteConfig(), resumedActivityProvider(), zendeskMessagingManager)
    }

    /** Sets Zendesk messaging up once support is offered (its meta fields' ids, the channel, the push token); the app's start starts it. */
    val zendeskMessagingInitializer: PaymentsAvailabilityUseCase by lazy {
        // Its availability input is the support availability, built from the remote config and
        // reviewerMode, not paymentAvailability. It shares zendeskMessagingManager and
        // metaFieldIdsRepository with the chat path.
        PaymentsAvailabilityUseCase(
            screenScope.createScope(), remoteConfig(), zendeskMessagingManager, SupportAvailabilityUseCase(remoteConfig(), reviewerMode),
            metaFieldIdsRepository,
        )
    }

    /** The in-app links by their first segment ("lorremex://whatsnew?id=3" goes to "whatsnew"). */
    val linkHandlers: Map<String, DeeplinkHandler2> by lazy {
        // Every handler is constructed when the map is first read. That first read needs
        // MoneyGraph, EventsGraph, TradingGraph, AccountGraph and AppComponent's start graph and
        // server time to be ready. With mapOf, a repeated key keeps only the last value, so a
        // TabType lowerName equal to one of the literal keys would silently replace that entry.
        // Handlers that use lazy members declared further down, such as storiesAvailability or
        // pushScenarioRouter, build them here.
        mapOf(
            "whatsnew" to whatsNewDeeplinkHandler(remoteConfig()),
            "url" to UrlParamScenario(
                WebLinkProofreader(), chromeCustomTabController(), paymentAvailability, tabNavigationController,
            ),
            "notification_settings" to TicketsInfo.createSystemSettingsScenario(context, SystemSettingsLauncher(context)),
            "notifications" to onDashboardTab(DashboardNavigationScenario(
                tabNavigationController,
                notificationSettingsAvailability,
            )),
            "profile" to FieldDeeplinkHandler(tabNavigationController),
            "dashboard" to DashboardLinkHandler(tabNavigationController),
            "predictions" to PredictionsLinkHandler(tabNavigationController),
            "lottery" to LotteryNavigationScenario(tabNavigationController),
            "marathon" to MarathonLinkHandler(tabNavigationController),
            "account" to AccountTabDeeplinkAction(tabNavigationController),
            "app_review" to AppReviewLinkHandler(
                appReviewUseCase, AppReviewModule.provideReviewRequester(appReviewUseCase, resumedActivityProvider()),
            ),
            "support" to supportChatHandler,
            "payment" to PaymentDeeplinkAction(MoneyGraph.get().cashierLauncher, paymentAvailability),
            "cashier" to CashierNavigationScenario(MoneyGraph.get().cashierLauncher, paymentAvailability),
            "transactions" to TransactionDeeplinkAction(
                MoneyGraph.get().transactionRepository, navigationRouter(), tabNavigationController, paymentAvailability,
            ),
            "stories" to StoryDeepLinkHandler(tabNavigationController, navigationRouter(), storiesAvailability),
            "calendar" to onDashboardTab(CalendarDeeplinkHandler(tabNavigationController, calendarAvailabilityUseCase, calendarAnalytics)),
            "top_traders" to TopTradersDeeplinkHandler(tabNavigationController, EventsGraph.get().topTradersAvailability),
            "cashback" to CashbackDeeplinkAction(tabNavigationController, EventsGraph.get().cashbackAvailability),
            "sign_up" to TicketsInfo.createFullscreenEnterScenario(AppComponent.getInstance().startGraph.authorizationRouter),
            "sign_in" to AppStartLinkHandler(AppComponent.getInstance().startGraph.authorizationRouter),
            "tournament" to TournamentLinkHandler(
                TournamentSelection(AccountGraph.get().tournamentListRepository), tabNavigationController,
                TournamentTimelineStatusHelper(AppComponent.getInstance().serverTimeProvider),
                TradingGraph.get(context).tournamentAvailabilityChecker,
            ),
            "contacts" to AccountDeeplinkHandler(featureToggle(), tabNavigationController),
            "verification" to UserVerificationScenario(
                UserVerificationAvailabilityUseCase(AccountGraph.get().userVerificationStatusManager, reviewerMode),
                tabNavigationController,
            ),
            "help_center" to HelpCenterDeeplinkAction(helpCenterLauncher),
            "market" to onDashboardTab(MarketDashboardLinkHandler(tabNavigationController, marketAvailabilityChecker)),
            "invite_friend" to InviteFriendDeeplinkAction(inviteFriendAvailabilityChecker, tabNavigationController),
            "bonuses" to BonusesDeeplinkAction(tabNavigationController, paymentAvailability),
            "two_factor_auth" to TwoFactorAuthNavigationScenario(
                TwoFactorAuthModule.createTwoFactorSettingsNavigator(context, remoteConfig()), tabNavigationController,
                TwoFactorAuthFactory.provideTwoFactorEnabledChecker(remoteConfig(), reviewerMode),
            ),
            "trading_signals" to TradingGraph.get(context).let {
                // The three members come from a single TradingGraph.get(context) result, so they
                // belong to the same graph object.
                DorveMexNavigationScenario(it.sheetController, it.dorveMexScreenRouter, it.dorveMexAvailability)
            },
            TabType.LANTEREL.lowerName to LanteRelLinkHandler(
                tabNavigationController, TradingGraph.get(context).sheetController, navigationRouter(),
            ),
            TabType.TRADERS_WAY.lowerName to ZenviLiaDeeplinkAction(tabNavigationController, ZenviLiaAnalytics(eventSender())),
            "web" to PushIntentNavigationScenario(pushScenarioRouter, paymentAvailability),
        )
    }

    /**
     * A link whose screen opens on the dashboard tab (its handler acts while that tab is shown): once
     * the handler is enabled, the dashboard link's scenario selects the tab first and waits for it.
     */
    private fun onDashboardTab(handler: DeeplinkHandler2): DeeplinkHandler2 = object : DeeplinkHandler2 {
        // Each wrapped handler gets its own DashboardLinkHandler, and all of them drive the shared
        // tabNavigationController.
        private val dashboard = DashboardLinkHandler(tabNavigationController)

        // The link parser sees the wrapped link's parameters, not the dashboard link's. A
        // "calendar" link therefore keeps the calendar handler's params.
        override val params: Set<String>
            get() = handler.params

        // Only the wrapped handler decides whether the link is enabled. The dashboard's own check
        // is used only inside handle, so a disabled dashboard link does not disable
        // "notifications", "calendar" or "market".
        override suspend fun isEnabled(): Boolean = handler.isEnabled()

        // The same parsedLink is passed to both handlers.
        override suspend fun handle(parsedLink: ParsedLink) {
            // When the dashboard handler is disabled, the tab is not switched, and the wrapped
            // handler then acts on whatever tab is showing. Running the wrapped handler before
            // this line would open its screen before the tab change.
            if (dashboard.isEnabled()) dashboard.handle(parsedLink)
            handler.handle(parsedLink)
        }
    }

    /** Invite a friend's availability, as the dashboard's entry checks it. */
    private val inviteFriendAvailabilityChecker: InviteFriendAvailabilityChecker by lazy {
        // EventsGraph is fetched once and supplies both inviteFriendStore and conversionFilter.
        val events = EventsGraph.get()
        // paymentAvailability reaches the checker twice: once directly and once inside the
        // StatusAvailabilityUseCase built here, which belongs to this checker alone.
        InviteFriendAvailabilityChecker(
            AccountGraph.get().userStatusUseCase, events.inviteFriendStore, paymentAvailability,
            StatusAvailabilityUseCase(
                TradingGraph.get(context).assetSelectionManager, events.conversionFilter, paymentAvailability, reviewerMode,
                FeatureGate(featureToggle(), remoteConfig()),
            ),
            InviteFriendAvailabilityConfig(remoteConfig()),
        )
    }

    /** The help center in a browser tab, while the remote config gives its address. */
    val helpCenterLauncher: HelpCenterLauncher by lazy { HelpCenterLauncher(remoteConfig(), chromeCustomTabController()) }

    /** The Telegram support chat of the user's country, while the remote config names one. */
    val supportChatLauncher: SupportChatLauncher by lazy {
        // This launcher does not use chatLauncher or the Zendesk chain. Its inputs are a
        // TelegramChatConfig read from the remote config, the account's statusUseCase and
        // reviewerMode.
        SupportChatLauncher(context, appAnalytics(), TelegramChatConfig(Gson(), remoteConfig()), AccountGraph.get().statusUseCase, reviewerMode)
    }

    /** Opens in-app links through the app's link handlers, on a scope of its own. */
    val deepLinkHandler: DeepLinkHandler by lazy {
        // Reading linkHandlers here forces the whole link table to be built before the handler is.
        // The navigation scenario provider and the deep link provider then both get this one map,
        // so a segment resolves to the same handler instance in each.
        val handlers = linkHandlers
        // deepLinkBus and pushScenarioRouter are lazy, so this call also builds them, and
        // pushScenarioRouter in turn builds pushNotificationHelper.
        TicketsInfo.createDeepLinkHandler(
            linkObserver = deepLinkBus,
            scope = screenScope.createScope(),
            appAnalytics = appAnalytics(),
            navigationScenarioProvider = TicketsInfo.createNavigationScenarioProvider(handlers),
            deepLinkParser = TicketsInfo.createDeepLinkParser(TicketsInfo.createDeepLinkProvider(handlers)),
            pushParser = TicketsInfo.createPushParser(pushScenarioRouter),
        )
    }

    /** The links and pushes that launch the app (the splash's intent processors put them here). */
    val deepLinkBus: DeepLinkBus by lazy { DeepLinkBus(LinkCycleDetector(SystemClock2())) }

    // The one repository is used both directly by the interactor and through WhatsNewReactions.
    val whatsNewRepository: WhatsNewRepository by lazy { WhatsNewRepository(WhatsNewLoader(apiServices())) }

    // Every whats-new presenter and the "whatsnew" link handler share this interactor.
    val whatsNewInteractor: WhatsNewInteractor by lazy {
        WhatsNewInteractor(whatsNewRepository, WhatsNewReactions(whatsNewRepository))
    }

    // The previews presenter and the post presenter share these analytics.
    val whatsNewAnalytics: WhatsNewAnalytics by lazy { WhatsNewAnalytics(eventSender()) }

    /** The "whatsnew" link handler: the post on top of the previews, when the remote config offers them. */
    private fun whatsNewDeeplinkHandler(remoteConfig: RemoteConfig): WhatsNewDeeplinkHandler =
        WhatsNewDeeplinkHandler(
            whatsNewInteractor,
            tabNavigationController,
            WhatsNewAvailabilityConfig(remoteConfig, reviewerMode),
        )

    // Each call creates a new preview repository on a fresh scope, while the interactor beneath it
    // stays shared. The presenter itself receives screenScope, not a created scope.
    fun whatsNewPostPreviewsPresenter(): WhatsNewPostPreviewsPresenter =
        WhatsNewPostPreviewsPresenter(
            screenScope,
            WhatsNewPostPreviewRepository(screenScope.createScope(), whatsNewInteractor, WhatsNewItemMapper()),
            whatsNewAnalytics,
            tabNavigationController,
        )

    // The first call also builds deepLinkHandler, and with it the whole link table and the push
    // parts, if they do not exist yet.
    internal fun whatsNewPostPresenter(): WhatsNewPostPresenter =
        WhatsNewPostPresenter(screenScope, whatsNewInteractor, whatsNewAnalytics, deepLinkHandler)

    // educationStore() is called once, at first read. After that, the three education presenters
    // all work through this use case.
    private val educationArticlesUseCase: EducationArticlesUseCase by lazy {
        EducationArticlesUseCase(educationStore())
    }

    // This presenter and the two below are new on each call and share the use case, the tab
    // controller and the analytics.
    internal fun educationChaptersPresenter(): EducationChaptersPresenter =
        EducationChaptersPresenter(screenScope, educationArticlesUseCase, tabNavigationController, appAnalytics())

    internal fun educationArticlesPresenter(): EducationArticlesPresenter =
        EducationArticlesPresenter(screenScope, educationArticlesUseCase, tabNavigationController, appAnalytics())

    // This is the only education presenter that also receives featureFlags().
    internal fun educationArticlePresenter(): EducationArticlePresenter =
        EducationArticlePresenter(
            screenScope, educationArticlesUseCase, tabNavigationController, appAnalytics(), featureFlags(),
        )

    /** The stories: their previews and each story, kept for the process once loaded. */
    val storyRepository: StoryRepository by lazy { StoryRepository(StoriesApiService(apiServices())) }

    /** The window insets that the fullscreen screens lay their content out by. */
    val windowInsetsHolder: WindowInsetsHolder by lazy { WindowInsetsHolder() }

    // The brand name comes from resources and the locale use cases come from the start graph of
    // AppComponent. storyPresenter, storiesPresenter and StoriesViewModel all share this instance.
    private val storyEvents: StoryEvents by lazy {
        StoryEvents(context.getString(R.string.brandName), AppComponent.getInstance().startGraph.localeUseCases, eventSender())
    }

    // Each call builds a new StoryInteractor and StoriesUseCase, but both sit over the shared
    // storyRepository. Image addresses come from ImageUrlProvider over apiEndpoints().
    internal fun storyPresenter(): StoryPresenter =
        StoryPresenter(
            screenScope, windowInsetsHolder,
            StoryInteractor(
                context, StoriesUseCase(storyRepository), StoryMapper(context, Gson(), ImageUrlProvider(apiEndpoints())),
            ),
            navigationRouter(), storyEvents, TradingGraph.get(context).sheetController,
        )

    /** The stories viewer, over the same kept previews as the story screens. */
    internal fun storiesPresenter(): StoriesPresenter =
        StoriesPresenter(
            screenScope, windowInsetsHolder, StoriesInteractor(StoriesUseCase(storyRepository), StoriesScreenMapper()),
            navigationRouter(), storyEvents, PredictionsProviders.get().screenOrientationController,
        )

    /** Stories are offered for options and DRT, off tournament accounts, when the remote config enables them. */
    val storiesAvailability: StoriesAvailability by lazy {
        // The "stories" link and the preloader use this same instance.
        StoriesAvailability(
            StoriesAvailabilityConfig(remoteConfig()), TradingGraph.get(context).tradingToolObserver,
            AccountGraph.get().accountManager,
        )
    }

    /** Loads the stories' previews as the app comes to the foreground and when the user's status changes. */
    val storiesPreloadController: StoriesPreloadController by lazy {
        // The preloader runs on a scope of its own and follows AppComponent's statusStore, and its
        // loader is gated by storiesAvailability.
        StoriesPreloadController(
            screenScope.createScope(), StoriesPreLoader(StoriesUseCase(storyRepository), storiesAvailability),
            AppComponent.getInstance().statusStore,
        )
    }

    // One logger serves the "calendar" link, the details, preview, economic and sidebar view
    // models.
    private val calendarAnalytics: EconomicCalendarEventLogger by lazy { EconomicCalendarEventLogger(eventSender()) }

    /** The market of benefits bought with coins: while it is enabled, for a paying user, payments offered, not in reviewer mode. */
    val marketAvailabilityChecker: MarketAvailabilityChecker by lazy {
        // app.status.StatusUseCase is written out in full because the only StatusUseCase imported
        // here is market.screen's, under the alias MarketViewModel. A new StatusUseCase is built
        // over the shared statusStore each time such a member is created.
        MarketAvailabilityChecker(
            app.status.StatusUseCase(AppComponent.getInstance().statusStore), MarketEnabledChecker(remoteConfig()),
            paymentAvailability, reviewerMode,
        )
    }

    // This single loader is shared by the balance repository, the benefits use case, the market
    // web controller and the balance history repository.
    private val marketLoader: MarketLoader by lazy { MarketLoader(Gson(), apiServices()) }

    /** The coin balance, kept up to date by the user channel while the market shows it. */
    private val marketBalanceController: MarketBalanceController by lazy {
        // The socket observer and the controller receive the same repository instance, so socket
        // updates and explicit loads work on one store.
        val repository = MarketBalanceRepository(marketLoader)
        // The controller is shared by the dashboard card, MarketViewModel, BalanceViewModel and
        // marketBenefitsUseCase.
        MarketBalanceController(
            MarketBalanceSocketObserver(screenScope.createScope(), AppComponent.getInstance().webSockets, repository), repository,
        )
    }

    /** The dashboard's market balance card's view model (the dashboard's view models are the account graph's). */
    internal fun marketBalanceCardViewModel(): DashboardViewModel = DashboardViewModel(
        MarketBalanceMapper(DateFormatterImpl(context), CurrencyFormatter()), tabNavigationController, marketBalanceController,
        DashboardAnalytics(eventSender()),
    )

    // It pairs the shared loader with the shared balance controller.
    private val marketBenefitsUseCase: MarketBenefitsUseCase by lazy { MarketBenefitsUseCase(marketLoader, marketBalanceController) }

    // MarketViewModel and the balance history view model both log through this instance.
    private val marketAnalytics: MarketAnalytics by lazy { MarketAnalytics(context.getString(R.string.brandName), eventSender()) }

    /** Whether the calendar is offered, and its crypto page, by the build, the user's status and the trading state. */
    val calendarAvailabilityUseCase: CalendarAvailabilityUseCase by lazy {
        // The "calendar" link, the chart room's button, the preview, the sidebar and
        // CalendarViewModel all read this one instance.
        CalendarAvailabilityUseCase(
            reviewerMode, app.status.StatusUseCase(AppComponent.getInstance().statusStore), TradingGraph.get(context).tradingStateProvider,
            FeatureToggleUseCase(featureToggle()),
        )
    }

    // It reads TradingGraph's tradingAssetsStore and is shared by the item mapper, the details
    // state mapper and AssetButtonMapper.
    private val calendarAssetsUseCase: CalendarAssetsUseCase by lazy {
        CalendarAssetsUseCase(TradingGraph.get(context).tradingAssetsStore)
    }

    /** The economic calendar's cards, with the names of the loaded trading assets. */
    private val calendarItemMapper: CalendarItemMapper by lazy {
        // Both the preview and economic event flows, and the crypto mappers, format cards through
        // this mapper.
        CalendarItemMapper(context, calendarAssetsUseCase, DateFormatterImpl(context))
    }

    // The load runner, the crypto repository and each details repository share this service.
    private val calendarApiService: CalendarApiService by lazy { CalendarApiService(apiServices()) }

    /** The economic events' pages, the loaded events kept for their details screen. */
    private val calendarLoadRunner: CalendarLoadRunner by lazy { CalendarLoadRunner(calendarApiService) }

    /** The crypto posts as listed, kept for their details' pictures. */
    private val calendarRepository: CalendarRepository by lazy { CalendarRepository(calendarApiService) }

    // It is built per request from the factory registered in viewModelConfig, which supplies the
    // id and type of the entity to show.
    private fun calendarEntityDetailsViewModel(id: String, type: CalendarCategory): CalendarEntityDetailsViewModel {
        // TradingGraph is looked up once and then supplies the state provider, asset selector,
        // expirations manager and sheet controller.
        val trading = TradingGraph.get(context)
        return CalendarEntityDetailsViewModel(
            id, type,
            CalendarStateMapper(DateFormatterImpl(context), calendarItemMapper, CalendarImageLoader(calendarRepository), calendarAssetsUseCase, AssetButtonMapper(calendarAssetsUseCase)),
            trading.tradingStateProvider,
            CalendarDetailsRepository(calendarLoadRunner, calendarApiService),
            calendarAssetsUseCase,
            SystemCalendarInfoChecker(context, SystemCalendarRepository(CalendarPrefs(context))),
            trading.assetSelector,
            trading.expirationsManager,
            tabNavigationController,
            trading.sheetController,
            PredictionsProviders.get().screenOrientationController,
            calendarAnalytics,
            featureFlags(),
        )
    }

    // The economic calendar view model and the chart room's button read the same settings. The
    // other CalendarPrefs(context) calls in this graph each create a separate prefs object.
    private val calendarSettingsRepository: CalendarSettingsRepository by lazy { CalendarSettingsRepository(CalendarPrefs(context)) }

    /** Whether the chart room offers its calendar button: the calendar for the asset, with its events on the chart. */
    val calendarButtonVisibility: CalendarLanterelButtonVisibilityUseCase by lazy {
        // It combines calendar availability, the trading state and these settings.
        CalendarLanterelButtonVisibilityUseCase(calendarAvailabilityUseCase, TradingGraph.get(context).tradingStateProvider, calendarSettingsRepository)
    }

    /** Opens the chart room's calendar preview, the crypto one over a crypto asset. */
    internal val calendarSheetOpener: CalendarSheetOpener by lazy {
        // Both arguments come from TradingGraph.get(context), which is called twice here.
        CalendarSheetOpener(TradingGraph.get(context).tradingStateProvider, TradingGraph.get(context).sheetController)
    }

    // Each page type gets a new view model, with a new EconomicEventsUseCase on a fresh scope over
    // the shared load runner. The VIP cashier opener judges status with a StatusCalculator over
    // the account's userStatusUseCase.
    private fun calendarPreviewViewModel(pageType: CalendarCategory): CalendarPreviewViewModel {
        val status = AccountGraph.get().userStatusUseCase
        return CalendarPreviewViewModel(
            pageType, CalendarPreviewMapper(calendarItemMapper), calendarAvailabilityUseCase, CryptoUseCase(calendarRepository, calendarAvailabilityUseCase),
            EconomicEventsUseCase(screenScope.createScope(), calendarLoadRunner, calendarItemMapper),
            VipCashierOpener(MoneyGraph.get().cashierLauncher, StatusCalculator(status)), tabNavigationController,
            TradingGraph.get(context).sheetController, calendarAnalytics,
        )
    }

    private fun economicCalendarViewModel(): EconomicCalendarViewModel {
        // The state mapper and the view model receive the same EconomicDateProvider instance, so
        // both work from one set of dates.
        val dates = EconomicDateProvider()
        return EconomicCalendarViewModel(
            BridaViaStateMapper(context, DateFormatterImpl(context), dates, DayItemsMapper()),
            dates,
            calendarSettingsRepository,
            EconomicEventsUseCase(screenScope.createScope(), calendarLoadRunner, calendarItemMapper),
            TradingGraph.get(context).sheetController,
            CalendarSettingsInfoProvider(context),
            tabNavigationController,
            calendarAnalytics,
        )
    }

    /** The view models of the content's Compose screens: the notification settings, the stories list and the economic calendar. */
    val viewModelConfig: ViewModelConfig by lazy {
        // The first map gives MapViewModelFactory no-argument builders keyed by view model class.
        // The second map keys factory interfaces by their class, for view models that need an id
        // or page type. None of the lambdas or create methods run here: each runs when its view
        // model is requested, and that is when MoneyGraph, TradingGraph and AccountGraph are read.
        ViewModelConfig(
            MapViewModelFactory(
                mapOf(
                    NotificationSettingsViewModel::class to {
                        // Each instance gets its own ProfileRepository over apiServices().
                        NotificationSettingsViewModel(
                            context, ProfileRepository(apiServices()), SystemSettingsLauncher(context),
                            NotificationSettingsMapper(),
                        )
                    },
                    EconomicCalendarViewModel::class to ::economicCalendarViewModel,
                    CalendarSidebarViewModel::class to {
                        // It gets a new CryptoUseCase over the shared calendarRepository, and a
                        // VIP cashier opener like the preview's.
                        CalendarSidebarViewModel(
                            CryptoStateMapper(calendarItemMapper), CryptoUseCase(calendarRepository, calendarAvailabilityUseCase),
                            VipCashierOpener(MoneyGraph.get().cashierLauncher, StatusCalculator(AccountGraph.get().userStatusUseCase)),
                            tabNavigationController, calendarAnalytics,
                        )
                    },
                    MarketViewModel::class to {
                        // MarketViewModel is the import alias of market.screen.StatusUseCase. It
                        // shares the balance controller and the loader with the other market
                        // screens.
                        MarketViewModel(
                            MarketUiStateMapper(MoneyGraph.get().moneyFormatter, CurrencyFormatter(), context, MoneyGraph.get().benefitInfo),
                            tabNavigationController,
                            marketBalanceController, marketBenefitsUseCase,
                            MarketWebController(context, MarketSidebarLauncher(context, remoteConfig()), marketLoader),
                            TradingGraph.get(context).sheetController, marketAnalytics,
                        )
                    },
                    BalanceViewModel::class to { BalanceViewModel(MarketInfoMapper(MoneyGraph.get().moneyFormatter), marketBalanceController) },
                    MarketBalanceHistoryViewModel::class to {
                        // A new BalanceHistoryRepository over the shared loader is created for
                        // each view model.
                        MarketBalanceHistoryViewModel(
                            MarketHistoryUiStateMapper(DateFormatterImpl(context), CurrencyFormatter()),
                            MarketBalanceHistoryViewModel2(BalanceHistoryRepository(marketLoader)), marketAnalytics,
                        )
                    },
                    StoriesViewModel::class to {
                        // It reads the shared storyRepository through a new StoriesUseCase and
                        // logs through storyEvents.
                        StoriesViewModel(
                            StoriesImageMapper(ImageUrlProvider(apiEndpoints())), StoriesUseCase(storyRepository),
                            storyEvents, navigationRouter(),
                        )
                    },
                ),
            ),
            mapOf(
                CalendarEntityDetailsViewModel.ViewModelFactory::class to object : CalendarEntityDetailsViewModel.ViewModelFactory {
                    // The id and type from the caller are passed straight to
                    // calendarEntityDetailsViewModel.
                    override fun create(id: String, type: CalendarCategory) = calendarEntityDetailsViewModel(id, type)
                },
                CalendarViewModel.Factory::class to object : CalendarViewModel.Factory {
                    // The unseen state reads its own CalendarPrefs object.
                    override fun create(initialPageType: CalendarCategory) = CalendarViewModel(
                        initialPageType, CalendarUnseenState(CalendarPrefs(context)), CalendarAvailabilityMapper(calendarAvailabilityUseCase),
                        PredictionsProviders.get().screenOrientationController,
                    )
                },
                CalendarPreviewViewModel.ViewModelFactory::class to object : CalendarPreviewViewModel.ViewModelFactory {
                    // The page type from the caller decides which preview calendarPreviewViewModel
                    // builds.
                    override fun createViewModel(pageType: CalendarCategory) = calendarPreviewViewModel(pageType)
                },
                SystemCalendarViewModel.Factory::class to object : SystemCalendarViewModel.Factory {
                    // The initial screen type comes from the caller, and the repository gets its
                    // own CalendarPrefs object.
                    override fun create(initialScreenType: SystemCalendarInfoType) = SystemCalendarViewModel(
                        initialScreenType, UiStateMapper(), SystemCalendarRepository(CalendarPrefs(context)),
                        TradingGraph.get(context).sheetController,
                    )
                },
            ),
        )
    }

    // Every inject overload sets the same viewModelConfig. Whichever fragment is injected first
    // builds it, and the remaining overloads reuse it.
    fun inject(fragment: NotificationSettingsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: CalendarFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: CalendarEntityDetailsFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: SystemCalendarFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: CalendarPreviewFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MarketFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MarketInfoFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    fun inject(fragment: MarketHistoryFragment) {
        fragment.viewModelFactoryProvider = viewModelConfig
    }

    // requireNotNull throws IllegalArgumentException if the system returns no NotificationManager.
    // That failure happens on first read, for example when pushScenarioRouter or deepLinkHandler
    // is built.
    val pushNotificationHelper: PushNotificationHelper by lazy {
        PushNotificationHelper(
            DefaultChannelSettings(context),
            context,
            NotificationManagerCompat.from(context),
            requireNotNull(context.getSystemService(NotificationManager::class.java)),
        )
    }

    // The deep link handler's push parser, the "web" link and the push coordinator all share this
    // one router.
    val pushScenarioRouter: PushScenarioRouter by lazy { PushScenarioRouter(pushNotificationHelper) }

    /** The push coordinators, in the order the messaging service asks them. */
    val pushCoordinators: Set<Coordinator> by lazy {
        // linkedSetOf keeps insertion order, and that order is the order the service consults the
        // coordinators.
        linkedSetOf(PushScenarioCoordinator(pushScenarioRouter))
    }

    // Each injection calls the lambdas again. With the default arguments, that creates a new
    // PushTokenRegistrar and a new DefaultFeatureToggle every time, and every other
    // featureToggle() call in this graph likewise gets a new instance.
    internal fun inject(service: FirebaseMessagingService) {
        service.firebaseTokenManager = pushTokenRegistrar()
        service.featureToggle = featureToggle()
        service.coordinators = pushCoordinators
    }

    // Until set is called, get throws IllegalStateException with the message shown.
    companion object {
        @Volatile
        private var instance: ContentGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): ContentGraph =
            checkNotNull(instance) { "ContentGraph is not set: the app's start must call ContentGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: ContentGraph) {
            // A later set replaces the graph without a check. Objects already handed out stay tied
            // to the old graph, its lazy singletons and its tab controller.
            instance = graph
        }
    }
}
