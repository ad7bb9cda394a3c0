package app.content.di

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.assets.PushTokenRegistrar
import app.cookies.TradingApiServices
import app.deeplink.DeepLinkParser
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
 * with its own API services, analytics, deep-link handlers, main tab navigation, push token
 * registrar and feature toggle and installs it with [set]; the content screens and the messaging service ask it for what
 * they inject.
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

    /** The "whatsnew" link handler, for the start's map of link handlers. */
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
