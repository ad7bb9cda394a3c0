package app.content.di

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.assets.PushTokenRegistrar
import app.cookies.TradingApiServices
import activities.ResumedActivityProvider
import app.contacts2.ContactsRepository
import app.deeplink.AppReviewLinkHandler
import app.deeplink.SupportChatHandler
import app.di3.AppReviewModule
import app.logo.SystemClock2
import app.review.AppReviewPrefs
import com.lorremex.trading.common.analitycs.AppAnalytics
import support.ChatLauncher
import support.SupportAvailabilityUseCase
import app.deeplink.AccountTabDeeplinkAction
import app.deeplink.DeepLinkParser
import app.deeplink.LotteryNavigationScenario
import app.deeplink.MarathonLinkHandler
import app.deeplink.NotificationSettingsLinkHandler
import welleTra.SystemSettingsLauncher
import app.deeplink.DeeplinkHandler2
import app.deeplink.NavigationScenarioRegistry
import app.deeplink.ScenarioResolver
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
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostPresenter
import com.lorremex.trading.modules.whatsnew.previews.WhatsNewPostPreviewsPresenter
import deeplink.DeepLinkHandler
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
import reviewermode.ReviewerModeUseCase

/**
 * The content part's dependencies, each created once for the process. The app's start builds it
 * from its own graph (the context, API services, analytics event sender, its map of link handlers
 * and the main screen's tab navigation) and installs it with [set]; the content screens, the deep
 * links and the messaging service ask it for what they inject.
 */
class ContentGraph(
    private val context: Context,
    private val apiServices: () -> TradingApiServices,
    private val eventSender: () -> AnalyticsEventSender,
    private val linkHandlers: () -> Map<String, DeeplinkHandler2>,
    private val tabNavigationController: () -> TabNavigationController,
    private val pushTokenRegistrar: () -> PushTokenRegistrar = { PushTokenRegistrar(context) },
    private val featureToggle: () -> FeatureToggle = { DefaultFeatureToggle() },
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
) {
    /**
     * The content part's other link handlers, for the start's map: the notification settings, the
     * lottery, marathon and account tabs, rate the app, and support chat when the remote config
     * enables it.
     */
    fun contentLinkHandlers(
        appAnalytics: AppAnalytics,
        remoteConfig: RemoteConfig,
        resumedActivityProvider: ResumedActivityProvider,
    ): Map<String, DeeplinkHandler2> {
        val tabs = tabNavigationController()
        val appReviewUseCase = AppReviewModule.provideAppReviewUseCase(
            appAnalytics, AppReviewModule.provideReviewManager(context),
            AppReviewModule.provideAvailabilityConfig(context), AppReviewPrefs(), SystemClock2(),
        )
        return mapOf(
            "notification_settings" to NotificationSettingsLinkHandler(context, SystemSettingsLauncher(context)),
            "lottery" to LotteryNavigationScenario(tabs),
            "marathon" to MarathonLinkHandler(tabs),
            "account" to AccountTabDeeplinkAction(tabs),
            "app_review" to AppReviewLinkHandler(
                appReviewUseCase, AppReviewModule.provideReviewRequester(appReviewUseCase, resumedActivityProvider),
            ),
            "support" to SupportChatHandler(
                ChatLauncher(context, appAnalytics, ContactsRepository(context, apiServices())),
                SupportAvailabilityUseCase(remoteConfig, ReviewerModeUseCase(remoteConfig)),
            ),
        )
    }

    /** Opens in-app links through the app's link handlers, on a scope of its own. */
    val deepLinkHandler: DeepLinkHandler by lazy {
        val handlers = linkHandlers()
        DeepLinkHandler(
            DeepLinkParser(NavigationScenarioRegistry(handlers)),
            ScenarioResolver(handlers),
            screenScope.createScope(),
        )
    }

    val whatsNewRepository: WhatsNewRepository by lazy { WhatsNewRepository(WhatsNewLoader(apiServices())) }

    val whatsNewInteractor: WhatsNewInteractor by lazy {
        WhatsNewInteractor(whatsNewRepository, WhatsNewReactions(whatsNewRepository))
    }

    val whatsNewAnalytics: WhatsNewAnalytics by lazy { WhatsNewAnalytics(eventSender()) }

    /** The "whatsnew" link handler: the post on top of the previews, when the remote config offers them. */
    fun whatsNewDeeplinkHandler(remoteConfig: RemoteConfig): WhatsNewDeeplinkHandler =
        WhatsNewDeeplinkHandler(
            whatsNewInteractor,
            tabNavigationController(),
            WhatsNewAvailabilityConfig(remoteConfig, ReviewerModeUseCase(remoteConfig)),
        )

    fun whatsNewPostPreviewsPresenter(): WhatsNewPostPreviewsPresenter =
        WhatsNewPostPreviewsPresenter(
            screenScope,
            WhatsNewPostPreviewRepository(screenScope.createScope(), whatsNewInteractor, WhatsNewItemMapper()),
            whatsNewInteractor,
            whatsNewAnalytics,
            tabNavigationController(),
        )

    internal fun whatsNewPostPresenter(): WhatsNewPostPresenter =
        WhatsNewPostPresenter(screenScope, whatsNewInteractor, whatsNewAnalytics, deepLinkHandler)

    val pushNotificationHelper: PushNotificationHelper by lazy {
        PushNotificationHelper(
            DefaultChannelSettings(context),
            context,
            NotificationManagerCompat.from(context),
            requireNotNull(context.getSystemService(NotificationManager::class.java)),
        )
    }

    val pushScenarioRouter: PushScenarioRouter by lazy { PushScenarioRouter(pushNotificationHelper) }

    /** The push coordinators, in the order the messaging service asks them. */
    val pushCoordinators: Set<Coordinator> by lazy {
        linkedSetOf(PushScenarioCoordinator(pushScenarioRouter))
    }

    internal fun inject(service: FirebaseMessagingService) {
        service.firebaseTokenManager = pushTokenRegistrar()
        service.featureToggle = featureToggle()
        service.coordinators = pushCoordinators
    }

    companion object {
        @Volatile
        private var instance: ContentGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): ContentGraph =
            checkNotNull(instance) { "ContentGraph is not set: the app's start must call ContentGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: ContentGraph) {
            instance = graph
        }
    }
}
