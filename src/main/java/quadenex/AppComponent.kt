package quadenex

import app.di3.DependencyModule2
import com.lorremex.trading.data.deserializers.MarathonLootboxPrizeTypeAdapter
import com.lorremex.trading.data.deserializers.MarathonOpenedLootboxDeserializer
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import activities.ResumedActivityProvider
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.common.ChromeCustomTabController
import app.common.ErrorFlow
import app.connection.state.RequestLogTracker
import app.connection.state.StartGraph
import app.connectionerror.ConnectionErrorPanelViewModel
import app.connectionerror.ConnectionReadiness
import app.connectionerror.state.ConnectionErrorStateMapper
import app.preloading.AsyncPreloadingUseCase
import com.lorremex.trading.common.analitycs.LoadingFailedAnalytics
import app.brironia.paymentmethod.ProfileEditingUseCase as AppParamsProvider
import app.cookies.InMemoryCookieJar
import app.cookies.RemoteConfigRefresher
import app.cookies.SessionCookieCleaner
import app.cookies.WordPressApiClient
import app.identifiers.AdvertisingIdLoader
import app.invite.link.InviteLinkLauncher
import app.invitefriend2.InviteFriendLinksProvider
import app.identifiers.GoogleAppInstanceIdLoader
import app.network.SupportedLocaleInterceptor
import app.cookies.TradingApiServices
import app.di3.AnalyticsProviders
import app.di3.AnalyticsModule
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import app.di3.NetworkProvider
import app.account.di.AccountGraph
import app.money.MoneyFormatter
import app.content.di.ContentGraph
import app.events.di.EventsGraph
import app.lifecycle.LifecycleObserverGroup
import app.predictions.di.PredictionsProviders
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import app.featureflags.FeatureFlags
import app.featureflags.InMemoryFeatureFlagsRepository
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.money.AppsFlyerUidProvider
import app.money.di.MoneyGraph
import app.di2.CashierComponent
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.deposit.CashierDepositFragment
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment
import app.navigation.host.NavigationRouter
import app.network.AuthTokenInterceptor
import app.network.BaseRequestInterceptor
import app.network.IdempotencyKeyInterceptor
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigImpl
import app.channel.isNotDebuggable
import app.config.ConfigRepository
import app.license.LicenseInitializer
import app.license.LicenseKeyHolder
import lifecycle.AppForegroundTracker
import app.config.PrivateConfigCache
import app.config.StatusUseCase as ConfigLoader
import app.mtls.StatusUseCase as WebViewCertHandler
import app.di3.CoreModule
import app.di3.PlatformGraph
import startup.LogPrintersInitializer
import app.bootstrap.AppModule
import app.bootstrap.ProviderFactory as CrashReportersFactory
import app.hostconfig.ApiEndpoints
import app.hostconfig.HostConfigInitializer
import app.mtls.MtlsClientFactory
import app.mtls.MtlsKeyStoreManager
import app.mtls.MtlsSocketCredentialsProvider
import app.status.factory.StatusModule
import app.status.StatusStore
import com.google.gson.Gson
import com.lorremex.trading.modules.config.ResourcesConfigLoader
import currency.CurrencyManager
import app.candles.RealtimeCandleCache
import app.socket3.AppConnectionManager
import app.socket3.SocketSyncController
import app.socket3.QuoteSocketClient
import app.socket3.ConnectionStateHolder
import app.socket.ConnectionState
import kotlinx.coroutines.flow.Flow
import app.socket3.TabSocketStateHolder
import app.socket2.ProviderFactory
import app.socket4.ForegroundSocketController
import app.socket4.PhoenixTopicManager
import app.socket4.SocketConnectionHolder
import app.socket4.SocketSessionCoordinator
import app.zenvilia.ZenviLiaFlag
import com.lorremex.trading.modules.marathon.MarathonAvailabilityConfig
import tournaments.TournamentsAvailabilityConfig
import di.ClientFactory
import json.GsonJsonConverterAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import websockets.WebSockets
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import com.google.gson.GsonBuilder
import com.lorremex.trading.MainApplication
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.data.converters.DateDeserializer
import com.lorremex.trading.data.converters.PhoenixCouponDeserializer
import com.lorremex.trading.data.converters.CouponDeserializer
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import com.lorremex.trading.data.deserializers.PhoenixServiceDataDeserializer
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import diagnostics.LogConfig
import java.io.File
import network.ModuleHolder
import java.util.Date
import okhttp3.Cache
import retrofit2.converter.gson.GsonConverterFactory
import startup.ActivityTracker
import startup.AnalyticsInitializer
import startup.DorsalinInitializer
import app.notifications.DefaultChannelSettings
import dorsalin.DorsalinNotificationsUseCase
import analytics.ClickStreamEventRepository
import analytics.clickstream.ClickStreamTracker
import app.install.InstallConversionStore
import com.lorremex.trading.common.analitycs.AnalyticsInitializer as AnalyticsDistributionManager
import com.lorremex.trading.common.analitycs.UserPropertiesAnalytics
import com.lorremex.trading.helpers.campaign.InstallConversionRepository
import monitoring.SentryUserIdSetter
import startup.ChromeCustomTabInitializer
import startup.ClarityInitializer
import startup.ForegroundAnalyticsInitializer
import startup.RemoteConfigInitializer
import startup.ServiceInitializers

/**
 * The app's object graph. The first commit declares what it hands out (app.di2.AppComponent and
 * the inject calls of the screens) but holds no class that builds it: this one creates each
 * dependency by hand, once for the application object.
 */
class AppComponent private constructor(private val application: MainApplication) {

    val resumedActivityProvider: ResumedActivityProvider by lazy { ResumedActivityProvider() }

    val chromeCustomTabController: ChromeCustomTabController by lazy {
        ChromeCustomTabController(application, resumedActivityProvider)
    }

    val featureFlags: FeatureFlags by lazy { FeatureFlags(InMemoryFeatureFlagsRepository()) }

    val requestLogTracker: RequestLogTracker by lazy { AppModule.provideRequestLogs(SystemClock2()) }

    val remoteConfig: RemoteConfig by lazy { RemoteConfigImpl(featureFlags, requestLogTracker) }

    val navigationRouter: NavigationRouter by lazy { NavigationRouter() }

    val authTokenStore: AuthTokenProvider by lazy { restoredAuthTokenProvider() }

    val serverTimeProvider: ServerTimeProvider by lazy { ServerTimeProvider() }

    val errorFlow: ErrorFlow by lazy { ErrorFlow() }

    private val inMemoryCookieJar: InMemoryCookieJar by lazy { InMemoryCookieJar() }

    private val apiGson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(BasePhoenixResponse::class.java, PhoenixServiceDataDeserializer())
            .registerTypeAdapter(MarathonLootbox.Prize::class.java, MarathonLootboxPrizeTypeAdapter())
            .registerTypeAdapter(MarathonOpenedLootbox::class.java, MarathonOpenedLootboxDeserializer())
            .registerTypeAdapter(Coupon::class.java, CouponDeserializer())
            .create()
    }

    /** The HTTP caches of the REST clients and of the education client; the start's reset empties them. */
    val httpCache: Cache by lazy { Cache(File(application.cacheDir, "http"), HTTP_CACHE_BYTES) }
    val educationCache: Cache by lazy { Cache(File(application.cacheDir, "education"), HTTP_CACHE_BYTES) }

    /** The REST clients, built as the network module builds them; their targets come from the remote config. */
    val tradingApiServices: TradingApiServices by lazy {
        NetworkProvider.createApiClient(
            BaseRequestInterceptor(AppsFlyerUidProvider(application)) { startGraph.localeUseCases },
            AuthTokenInterceptor(authTokenStore) { accountGraph.sessionCloser },
            IdempotencyKeyInterceptor(),
            ContextCompat.getMainExecutor(application),
            GsonConverterFactory.create(apiGson),
            httpCache,
            LogConfig(application),
            NetworkProvider.createCookieJar(),
            inMemoryCookieJar,
            featureFlags,
            errorFlow,
        )
    }

    /** The education (WordPress) client; its host comes from the remote config. */
    val wordPressApiClient: WordPressApiClient by lazy {
        NetworkProvider.createEducationApiClient(
            SupportedLocaleInterceptor(AppsFlyerUidProvider(application)) { startGraph.localeUseCases },
            ContextCompat.getMainExecutor(application),
            LogConfig(application),
            GsonConverterFactory.create(apiGson),
            educationCache,
            featureFlags,
            errorFlow,
        )
    }

    val appScope: CoroutineScope by lazy { CoreModule.provideCoroutineScope(CoreModule.provideCoroutineScopeFactory(CoreModule.provideDispatchersProvider())) }

    private val gson: Gson by lazy { Gson() }

    /** The sockets' frames, read as the first commit's JSON converter reads them (GsonModule.createJsonConverter). */
    private val socketJsonConverter: GsonJsonConverterAdapter by lazy {
        GsonJsonConverterAdapter(
            GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateDeserializer())
                .registerTypeAdapter(BasePhoenixResponse::class.java, PhoenixServiceDataDeserializer())
                .registerTypeAdapter(CouponPhoenixEvent::class.java, PhoenixCouponDeserializer())
                .create(),
            errorFlow,
        )
    }

    val configLoader: ConfigLoader by lazy {
        ConfigLoader(
            appScope, ConfigRepository(tradingApiServices, requestLogTracker),
            ResourcesConfigLoader(application, gson), PrivateConfigCache(application, gson),
        )
    }

    private val hostConfig: HostConfigInitializer by lazy { HostConfigInitializer(gson, remoteConfig) }

    private val mtlsCredentials: MtlsSocketCredentialsProvider by lazy {
        val keyStoreManager = MtlsKeyStoreManager { NetworkProvider.keyStore }
        MtlsSocketCredentialsProvider(hostConfig, MtlsClientFactory(keyStoreManager) { NetworkProvider.keyStore }, keyStoreManager)
    }

    /** Answers web pages' client certificate requests with the mTLS credentials. */
    val webViewCertHandler: WebViewCertHandler by lazy { WebViewCertHandler(configLoader, mtlsCredentials) }

    val apiEndpoints: ApiEndpoints by lazy { ApiEndpoints(hostConfig, configLoader, mtlsCredentials) }

    /** Points the REST clients at the remote config's targets and hands them the app's cookies. */
    val remoteConfigRefresher: RemoteConfigRefresher by lazy {
        val appParams = AppParamsProvider(
            application, tradingApiServices, AdvertisingIdLoader(application), AppsFlyerUidProvider(application),
            GoogleAppInstanceIdLoader(application),
        )
        RemoteConfigRefresher(
            remoteConfig, apiEndpoints, tradingApiServices, wordPressApiClient, SessionCookieCleaner(inMemoryCookieJar, appParams),
        )
    }

    /** The user channel's socket, which the currency and balance services listen to. */
    val webSockets: WebSockets by lazy {
        WebSockets(
            appScope,
            ClientFactory.createClient(LogConfig(application), ClientFactory.createMtlsWebSocket(appScope, mtlsCredentials), socketJsonConverter),
            predictionStreamRequestFactory,
        )
    }

    /** The sockets' connection requests: the user channel's and the prediction streams'. */
    private val predictionStreamRequestFactory: PredictionStreamRequestFactory by lazy {
        val appsFlyerUidProvider = AppsFlyerUidProvider(application)
        ClientFactory.createPredictionStreamRequestFactory(
            apiEndpoints, appsFlyerUidProvider,
            BaseRequestInterceptor(appsFlyerUidProvider) { startGraph.localeUseCases }, authTokenStore, startGraph.localeUseCases,
        )
    }

    /** The assets' live quotes and candles, over the quotes socket. */
    val realtimeCandleCache: RealtimeCandleCache by lazy { RealtimeCandleCache(serverTimeProvider, tradingApiServices, quoteSocketClient) }

    /** The quotes socket, on the platform config's quotes host. */
    val quoteSocketClient: QuoteSocketClient by lazy {
        QuoteSocketClient(
            ClientFactory.createAppSocketClient(LogConfig(application), ClientFactory.createMtlsWebSocket(appScope, mtlsCredentials), socketJsonConverter),
            predictionStreamRequestFactory,
        )
    }

    /** The quotes socket's state, kept from its events. */
    val quoteSocketState: ConnectionStateHolder by lazy { ConnectionStateHolder(quoteSocketClient) }

    val currencyManager: CurrencyManager by lazy { CurrencyManager(appScope, webSockets, configLoader) }

    /** The signed-in user's status, which analytics reads. */
    val statusStore: StatusStore by lazy {
        StatusModule.createStatusRepository(
            appScope, StatusModule.createStatusesSystemLoader(tradingApiServices, requestLogTracker), StatusModule.createStatusStorage(application, gson),
        ) { currencyManager }
    }

    private val analyticsPreferences: AnalyticsPreferences by lazy { AnalyticsPreferences() }

    private val pushPermissionAnalyticsProvider by lazy { PushPermissionAnalyticsProvider(application) }

    val eventSender: AnalyticsEventSender by lazy {
        AnalyticsProviders.createEventSender(
            application, analyticsPreferences, startGraph.localeUseCases, statusStore, pushPermissionAnalyticsProvider,
        )
    }

    val appAnalytics: AppAnalytics by lazy {
        AnalyticsModule.createAppAnalytics(
            application, analyticsPreferences, eventSender, startGraph.localeUseCases,
            AnalyticsModule.createTransactionEventParamsMapper(serverTimeProvider, statusStore),
            AppLoadingErrorReporter(requestLogTracker), pushPermissionAnalyticsProvider,
        )
    }

    /** The Play services install link's presenter: the help center's page where the config names it, else the install page. */
    fun googlePlayServicesInstallPresenter() = com.lorremex.trading.helpers.gms.GooglePlayServicesInstallPresenter(
        googleservices.help.GooglePlayServicesHelpRouter(
            googleservices.help.HelpCenterUseCase(
                appAnalytics, helpcenter.HelpCenterConfig(remoteConfig), ContentGraph.get().helpCenterLauncher, helpcenter.HelpCenterUrlBuilder(),
            ),
            googleservices.help.GooglePlayServicesInstallLauncher(application, appAnalytics),
        ),
    )

    /** The part graphs that their screens ask for; each takes the app's own objects. */
    private fun installPartGraphs() {
        MoneyGraph.set(
            MoneyGraph(
                application, { tradingApiServices }, { appAnalytics }, { eventSender }, { remoteConfig }, navigationRouter,
                featureFlags = { featureFlags }, webViewCertHandler = { webViewCertHandler },
                apiEndpoints = { apiEndpoints }, authTokenProvider = { authTokenStore }, serverTimeProvider = { serverTimeProvider },
                appScope = { appScope },
            )
        )
        EventsGraph.set(
            EventsGraph(
                { application }, { tradingApiServices },
                { InviteLinkLauncher(chromeCustomTabController, InviteFriendLinksProvider(remoteConfig, remoteConfig)) },
                { eventSender },
                { MoneyFormatter(appScope, currencyManager, AccountGraph.get().accountManager) },
                { currencyManager }, { serverTimeProvider }, { ContentGraph.get().tabNavigationController },
            )
        )
        TradingGraph.set(TradingGraph(application, serverTimeProvider, appScope = appScope, appAnalytics = { appAnalytics }, eventSender = { eventSender }))
        UiGraph.set(
            UiGraph(
                application, serverTimeProvider, { tradingApiServices }, { appAnalytics }, { eventSender },
                { TradingGraph.get(application).assetSelectionManager },
            )
        )
        PlatformGraph.set(PlatformGraph(application, appScope, { tradingApiServices }, requestLogTracker, { appAnalytics }, { eventSender }))
        ContentGraph.set(
            ContentGraph(
                application, { tradingApiServices }, { eventSender }, { appAnalytics }, { remoteConfig },
                { chromeCustomTabController }, { resumedActivityProvider }, { startGraph.educationStore }, { featureFlags },
                { navigationRouter }, { apiEndpoints },
            )
        )
        PredictionsProviders.set(
            PredictionsProviders(
                application, appScope, { tradingApiServices }, { remoteConfig }, { eventSender },
                {
                    ClientFactory.createClient(
                        LogConfig(application), ClientFactory.createMtlsWebSocket(appScope, mtlsCredentials), socketJsonConverter,
                    )
                },
                { predictionStreamRequestFactory }, { currencyManager }, appForegroundTracker,
                { ContentGraph.get().tabNavigationController }, { webSockets },
            )
        )
        AccountGraph.set(
            AccountGraph(
                application, appScope, authTokenStore, navigationRouter, { tradingApiServices }, { webSockets },
                { remoteConfig }, { requestLogTracker }, { appAnalytics }, { currencyManager }, { statusStore },
                { ContentGraph.get().tabNavigationController }, { chromeCustomTabController }, { eventSender },
                { serverTimeProvider },
            ).also { accountGraph = it }
        )
    }

    /** The account graph installed with this graph: a 401 to this graph's clients ends this graph's session. */
    private lateinit var accountGraph: AccountGraph

    /** The start chain: the core's loading steps and the splash's presenter. */
    val startGraph: StartGraph by lazy {
        StartGraph(
            application, appScope, remoteConfig, remoteConfigRefresher, tradingApiServices, wordPressApiClient,
            requestLogTracker, configLoader, statusStore, authTokenStore, serverTimeProvider, { appAnalytics }, apiEndpoints,
            { eventSender },
            { setOf(PredictionsProviders.get().socketRunner, userChannelRunner(), quoteSocketRunner()) },
        )
    }

    val appForegroundTracker: AppForegroundTracker by lazy { AppForegroundTracker() }

    /** Session analytics in a release build only; a debuggable one records nothing. */
    private val analyticsKeyHolder: LicenseKeyHolder by lazy {
        if (application.isNotDebuggable) {
            ClarityInitializer(application, LogConfig(application))
        } else {
            object : LicenseKeyHolder() {
                override fun initialize(remoteConfigLoader: RemoteConfig) {}
            }
        }
    }

    private val serviceInitializers: ServiceInitializers by lazy {
        ServiceInitializers(
            setOf(
                ActivityTracker(resumedActivityProvider),
                ChromeCustomTabInitializer(chromeCustomTabController),
                hostConfig,
                RemoteConfigInitializer(remoteConfig, setOf(LicenseInitializer(), analyticsKeyHolder)),
                analyticsInitializer,
                DorsalinInitializer(
                    appScope, socketJsonConverter, LogConfig(application), DefaultChannelSettings(application),
                    DorsalinNotificationsUseCase(appAnalytics), ContentGraph.get().reviewerMode,
                ),
                ForegroundAnalyticsInitializer(appAnalytics, appForegroundTracker),
                startGraph.maintenanceInitializer,
                LogPrintersInitializer(PlatformGraph.get().telemetryReporters),
                CrashReportersFactory.createReporters(PlatformGraph.get().telemetryReporters.toSet()),
            )
        )
    }

    /** The app-wide observers, which the screens after the start tell of their lifecycle: the lottery's, the cashback's, the hall of fame's and the stories' preloaders, the tournaments' accounts poller, the increased profit's sheet, the traders' way's loader, the socket runners and the quotes' and predictions' sockets' network followers, the predictions' trading settings' loader (each start of the trading screen, so also after a sign-in), the finished deals' follower for their popups, the trading session's analytics, the verification's follower, the first session's two-factor codes alert and the user channel's session (a reconnection stops the preloading and the deals' sync). */
    val appLifecycleObservers: LifecycleObserverGroup by lazy {
        val quoteRunner = quoteSocketRunner()
        val userRunner = userChannelRunner()
        LifecycleObserverGroup(
            setOf(
                EventsGraph.get().lotteryPreloadCoordinator, EventsGraph.get().zenviLiaStartController,
                EventsGraph.get().tournamentRebuyPoller,
                EventsGraph.get().cyraZoSheetObserver,
                EventsGraph.get().cashbackPreloader, EventsGraph.get().hallOfFamePreloader,
                EventsGraph.get().marathonPreloadController,
                EventsGraph.get().fendaDexLoader,
                userRunner, quoteRunner,
                PredictionsProviders.get().socketRunner, PredictionsProviders.get().predictionsPresenter, ContentGraph.get().storiesPreloadController,
                SocketSyncController(runnerScope(), quoteRunner, networkStateRepository),
                PredictionsProviders.get().socketController,
                TradingGraph.get(application).depositProposalObserver,
                TradingGraph.get(application).dealsGroupFinishedObserver,
                PlatformGraph.get().tradingAnalyticsController,
                AccountGraph.get().verificationLifecycleObserver,
                AccountGraph.get().firstSessionAfterSignInDelegate,
                invites.InviteFriendPreLoadStarter(runnerScope(), invites.InviteFriendPreLoader(EventsGraph.get().inviteFriendStore, app.invitefriend2.InviteFriendAvailabilityConfig(remoteConfig)), statusStore),
                SocketSessionCoordinator(
                    runnerScope(), socketConnectionHolder, userRunner, networkStateRepository, asyncPreloadingUseCase,
                    TradingGraph.get(application).dealsSyncManager,
                ),
            )
        )
    }

    /*
     * The socket runners, connected while the app is in the foreground. The first commit binds them and their scope
     * unscoped, so the start's runner group and the app's observers each get their own: the group's stop (a guest's
     * start, a sign-out) ends only its runner's scope, and the observers' runner connects again after a sign-in.
     */
    private fun runnerScope() =
        CoreModule.provideCoroutineScope(CoreModule.provideCoroutineScopeFactory(CoreModule.provideDispatchersProvider()))

    private fun userChannelRunner() = ForegroundSocketController(runnerScope(), appForegroundTracker, webSockets)

    private fun quoteSocketRunner() = AppConnectionManager(runnerScope(), appForegroundTracker, quoteSocketClient)

    /** The user channel's connection state, with its heartbeat. */
    val socketConnectionHolder: SocketConnectionHolder by lazy { SocketConnectionHolder(webSockets) }

    /** Joins the user channel's topics on each connection and keeps the server time by its ping. */
    val topicManager: PhoenixTopicManager by lazy {
        PhoenixTopicManager(
            appScope, webSockets, socketConnectionHolder, serverTimeProvider, startGraph.toolAvailabilityChecker,
            MarathonAvailabilityConfig(remoteConfig), TournamentsAvailabilityConfig(remoteConfig), ZenviLiaFlag(remoteConfig),
        )
    }

    fun injectApplication(application: MainApplication) {
        installPartGraphs()
        // The deals manager waits for the remote config's first update, which replays nothing: it starts with the app.
        TradingGraph.get(application).dealsManager
        // The predictions' trading settings load once the remote config turns predictions on (it replays the last config),
        // after the start has pointed the REST clients at the backend: the config comes before the start's API target.
        appScope.launch { tradingApiServices.hasApiTarget.first { it }; PredictionsProviders.get().predictionsPresenter }
        // The predictions socket's pushes reach the stores once predictions are available.
        PredictionsProviders.get().statusUseCase
        // The traders' way's progress pushes reach its event once it is available, which its flows replay to no late collector.
        EventsGraph.get().zenviLiaProgressObserver
        // The topic manager follows the user channel's state from its first connection.
        topicManager
        // Zendesk messaging is set up once support is offered, from the app's start.
        ContentGraph.get().zendeskMessagingInitializer.onStart()
        // The user's status reaches the analytics and preferences, and a reported deposit reloads the profile, from the app's start.
        AccountGraph.get().statusPresenter
        application.applicationEntryPoint = serviceInitializers
    }

    /** The image loader's module: its client's API target. */
    fun inject(module: com.lorremex.trading.utils.images.GlideAppModule) {
        module.apiProvider = apiEndpoints
    }

    /** The device's network state, which the sockets follow (the start's own holder refreshes the REST clients). */
    val networkStateRepository: ModuleHolder by lazy {
        ModuleHolder(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, emptySet())
    }

    /** The install's attribution, kept for the process: what the attribution reporter saves, the traffic filters read. */
    val installConversionStore: InstallConversionStore by lazy {
        InstallConversionStore(InstallConversionRepository(DependencyModule2.createInstallPrefs(), gson))
    }

    /** Puts the analytics trackers to work and reports the install's attribution and the app's start. */
    private val analyticsInitializer: AnalyticsInitializer by lazy {
        val appsFlyerManager = DependencyModule2.createDataReproducer(DependencyModule2.createRequestErrorMapper())
        val userProperties = UserPropertiesAnalytics(eventSender)
        AnalyticsInitializer(
            appAnalytics,
            DependencyModule2.createConversionDataUseCase(
                appsFlyerManager, installConversionStore,
                ContentGraph.get().deepLinkHandler, appAnalytics, userProperties,
            ),
            AnalyticsDistributionManager(
                gson, LogConfig(application), ClickStreamTracker(authTokenStore, ClickStreamEventRepository({ tradingApiServices })),
                SentryUserIdSetter(), appScope, application, remoteConfig,
            ),
            appsFlyerManager, userProperties,
        )
    }

    val asyncPreloadingUseCase: AsyncPreloadingUseCase by lazy { AsyncPreloadingUseCase(startGraph.assetRepository) }

    /** The states of the sockets that the main screen needs: the user channel's and the selected tab's (quotes or predictions). */
    fun socketConnectionStates(): Set<Flow<ConnectionState>> = setOf(
        ProviderFactory.createWebSocketProvider(socketConnectionHolder),
        ProviderFactory.createPredictionsProvider(PredictionsProviders.get().socketStateHolder),
        ProviderFactory.createTabSocketProvider(TabSocketStateHolder(ContentGraph.get().tabNavigationController, quoteSocketState)),
    )

    /** The connection-error panel: shown while the user channel's socket, or the socket of the selected tab (quotes or predictions), is down or the assets failed to load. */
    val connectionErrorPanelViewModel: ConnectionErrorPanelViewModel
        get() = ConnectionErrorPanelViewModel(
            ConnectionErrorStateMapper(), asyncPreloadingUseCase, startGraph.socketRunnerGroup,
            ConnectionReadiness.Factory.create(socketConnectionStates(), asyncPreloadingUseCase),
            LoadingFailedAnalytics(eventSender), UiGraph.get(application).clickStreamMetricUseCase,
        )

    /**
     * The cashier's presenters for SettingsStateCache: each member asks the money graph that the
     * start has installed, so the cached component serves the running app's graph.
     */
    internal fun getCashierComponent(): CashierComponent = object : CashierComponent {
        // The cashier fragments take their presenters from the money graph themselves
        // (their PresenterFactory), so injecting them fills nothing more.
        override fun injectPaymentMethods(fragment: PaymentMethodsFragment) {}
        override fun injectDepositFragment(fragment: CashierDepositFragment) {}

        override fun getBlockedPresenter() = MoneyGraph.get().cashierBlockedPresenter()
        override fun getCouponPresenter() = MoneyGraph.get().cashierCouponPresenter()
        override fun getDepositPresenter() = MoneyGraph.get().cashierDepositPresenter()
        override fun getBriroNiaPresenter() = BriroNiaActivity.presenterFactory()
        override fun getPaymentMethodsPresenter() = MoneyGraph.get().paymentMethodsPresenter()
        override fun getPaymentProviderPresenter() = MoneyGraph.get().paymentProviderPresenter()
        override fun getRalsaLorPresenter() = MoneyGraph.get().ralsaLorPresenter()
    }

    companion object {
        private const val HTTP_CACHE_BYTES = 10L * 1024 * 1024

        @Volatile
        private var instance: AppComponent? = null

        /** The graph of the running application; a new application object gets a new graph. */
        fun getInstance(): AppComponent = current() ?: synchronized(this) {
            current() ?: AppComponent(MainApplication.instance).also { instance = it }
        }

        private fun current() = instance?.takeIf { it.application === MainApplication.instance }
    }
}
