package app.di3

import android.content.Context
import app.account.di.AccountGraph
import app.content.di.ContentGraph
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.payments.config.PaymentAvailability
import app.trading.di.TradingGraph
import app.config.BoConfigSync
import app.connection.state.RequestLogTracker
import app.cookies.TradingApiServices
import app.inappupdate.InAppUpdateController
import app.inappupdate.InAppUpdateUseCase
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalytics
import com.lorremex.trading.common.analitycs.TradingAnalyticsController
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import features.DefaultFeatureToggle
import app.status.UserStatusPreferences
import app.bootstrap.ProviderFactory
import app.telemetry.TelemetryReporter
import app.trading.ChartPreferences
import app.vpn.VpnStatusRepository
import app.zentatra.SnackbarPresenter
import kotlinx.coroutines.CoroutineScope
import quadenex.AppComponent

/**
 * The platform part's shared objects, each created once for the process from the app graph's own
 * scope, REST clients, request tracker and analytics: the in-app update check (one use case, so
 * the controller starts the update whose state the card shows), the BO config with its trading
 * switch, and the analytics wrappers that the screens take. The app's start installs it with [set].
 */
class PlatformGraph(
    private val context: Context,
    private val appScope: CoroutineScope,
    private val apiServices: () -> TradingApiServices,
    private val requestLogTracker: RequestLogTracker,
    private val appAnalytics: () -> AppAnalytics,
    private val eventSender: () -> AnalyticsEventSender,
) {
    val appUpdateManager: AppUpdateManager by lazy { UpdateAndConfigProviders.createAppUpdateManager(context) }

    val inAppUpdateUseCase: InAppUpdateUseCase by lazy {
        UpdateAndConfigProviders.createInAppUpdateUseCase(appAnalytics(), appUpdateManager)
    }

    val inAppUpdateController: InAppUpdateController by lazy {
        UpdateAndConfigProviders.createInAppUpdateController(inAppUpdateUseCase)
    }

    val boConfigSync: BoConfigSync by lazy {
        UpdateAndConfigProviders.createBoConfigSync(appScope, apiServices(), requestLogTracker, context, Gson())
    }

    val loginAnalytics: LoginAnalytics by lazy { AnalyticsModule.createLoginAnalytics(appAnalytics()) }

    val predictionAnalytics: PredictionAnalytics by lazy { AnalyticsModule.createPredictionAnalytics(eventSender()) }

    val chartSurfacesContainer: ChartSurfacesContainer by lazy { AnalyticsProviders.createChartSurfacesContainer(eventSender()) }

    val drawingToolAnalytics: DrawingToolAnalytics by lazy { AnalyticsModule.createDrawingToolAnalytics(eventSender()) }

    /**
     * The trading session's analytics: session start and app launch, account switches, the trading tool and the
     * payments and tools user properties. One of the app-wide observers that the trading screen tells of its
     * lifecycle; its own scope, whose collectors its stop ends.
     */
    val tradingAnalyticsController: TradingAnalyticsController by lazy {
        val app = AppComponent.getInstance()
        TradingAnalyticsController(
            CoreModule.provideCoroutineScope(CoreModule.provideCoroutineScopeFactory(CoreModule.provideDispatchersProvider())),
            appAnalytics(), TradingAnalytics(eventSender()), AccountGraph.get().statusUseCase, app.remoteConfig,
            AccountGraph.get().accountManager, UserPropertiesAnalytics(eventSender()), TradingGraph.get(context).tradingToolObserver,
            PaymentAvailability(DefaultFeatureToggle(), ContentGraph.get().paymentsRestrictionConfig, ContentGraph.get().reviewerMode),
            TradingToolsAvailabilityMonitor(app.configLoader, app.startGraph.toolAvailabilityChecker),
        )
    }

    /**
     * The app's one snackbar queue (the first commit's `tradingSnackbarController`, built from the context by its
     * app-level module): the screens' view models post their messages here, and the trading screen shows them.
     */
    val snackbarPresenter: SnackbarPresenter by lazy { SnackbarPresenter(context) }

    /**
     * The crash backends, printers of the app's diagnostics: each reported throwable goes to
     * Crashlytics as a non-fatal, its log lines too; Sentry gets the launch's attributes as tags.
     */
    val telemetryReporters: List<TelemetryReporter> by lazy {
        val account = AccountGraph.get()
        listOf(
            ProviderFactory.createAppService(
                context, AppComponent.getInstance().startGraph.localeUseCases, account.statusUseCase, VpnStatusRepository(context),
                account.commonPreferences, UserStatusPreferences(), ChartPreferences(),
            ),
            ProviderFactory.createNetworkService(
                context, AppComponent.getInstance().startGraph.localeUseCases, account.statusUseCase, VpnStatusRepository(context),
                account.commonPreferences, UserStatusPreferences(), ChartPreferences(),
            ),
        )
    }

    companion object {
        @Volatile
        private var instance: PlatformGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): PlatformGraph =
            checkNotNull(instance) { "PlatformGraph is not set: the app's start must call PlatformGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: PlatformGraph) {
            instance = graph
        }
    }
}
