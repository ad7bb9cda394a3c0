package app.cookies

import app.api.status.StatusApi
import app.api.status.StatusGridApi
import app.common.ErrorFlow
import app.mtls.Target
import app.network.CacheControlInterceptor
import app.remote.api.LotteryApi
import app.remote.api.AuthApi
import app.remote.api.CfdDealsApi
import app.remote.api.Composer
import app.remote.api.ContactsApi
import app.remote.api.PaymentApi
import app.remote.api.DealsApi
import app.remote.api.DemoAccountApi
import app.remote.api.ExecutorCallAdapterFactory
import app.remote.api.MarketApi
import app.remote.api.Modifier
import app.remote.api.PredictionApi
import app.remote.api.RoDealsApi
import app.remote.api.TradingApi
import app.remote.api.UserProfileApi
import app.remote.api.VersionInfoApi
import app.remote.api.WheelsOfFortuneApi
import app.remote.api.ZenviLiaEventsApi
import app.timeouts.Timeouts
import com.lorremex.trading.data.converters.JsonConverterFactory
import com.lorremex.trading.network.rest.AuthorizedLanviTorApiService
import com.lorremex.trading.network.rest.UnauthorizedLanviTorApiService
import com.microsoft.clarity.models.LogLevel
import diagnostics.LogConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The REST clients of the trading backend. updateWebSocketTarget points the API services at the
 * backend's url (with its mTLS credentials), initStaticApiService points the static-content
 * services at the static host; each call rebuilds the Retrofit behind them, and the services are
 * created from the current Retrofit on first use after that. Until a target is set, reading a
 * service throws IllegalStateException.
 */
class TradingApiServices(
    private val commonInterceptor: Interceptor,
    private val authTokenInterceptor: Interceptor,
    private val idempotencyInterceptor: Interceptor,
    private val callbackExecutor: Executor,
    private val gsonConverterFactory: Converter.Factory,
    private val cache: Cache,
    private val logConfig: LogConfig,
    private val cookieJar: CookieJar,
    private val inMemoryCookieJar: InMemoryCookieJar,
    private val isTrafficCaching: Boolean,
    private val dataConversionExceptionRepository: ErrorFlow,
) : Refreshable {

    /** One pool for every client built here, so refresh() drops the connections of all of them. */
    private val connectionPool = ConnectionPool()

    @Volatile
    private var apiTarget: Target? = null

    @Volatile
    private var staticTarget: Target? = null

    @Volatile
    private var timeouts = Timeouts()

    @Volatile
    private var apiRetrofit: Retrofit? = null

    @Volatile
    private var unauthorizedRetrofit: Retrofit? = null

    @Volatile
    private var staticRetrofit: Retrofit? = null

    private val apiServices = ConcurrentHashMap<Class<*>, Any>()
    private val unauthorizedServices = ConcurrentHashMap<Class<*>, Any>()
    private val staticServices = ConcurrentHashMap<Class<*>, Any>()

    /** Whether the API services have a target yet (what starts with the process waits for it). */
    val hasApiTarget = MutableStateFlow(false)

    /** The backend's url the API services call, or null before the first target. */
    val apiBaseUrl: String?
        get() = apiRetrofit?.baseUrl()?.toString()

    /** Points the API services at [target]; services built for the previous target are dropped. */
    @Synchronized
    fun updateWebSocketTarget(target: Target) {
        apiTarget = target
        rebuildApi()
    }

    /** Points the static-content services at [target] (a host, or a url with its scheme). */
    @Synchronized
    fun initStaticApiService(target: Target) {
        staticTarget = target
        val baseUrl = toBaseUrl(target.url)
        staticRetrofit = buildRetrofit(baseUrl, buildClient(target, baseUrl, authorized = false), "HTTP static API")
        staticServices.clear()
    }

    /**
     * Sets the call and connect timeouts; the API services of [target] are rebuilt with them. A
     * target other than the current one becomes the current one.
     */
    @Synchronized
    fun applyTimeouts(target: Target, timeouts: Timeouts) {
        this.timeouts = timeouts
        apiTarget = target
        rebuildApi()
    }

    private fun rebuildApi() {
        val target = apiTarget ?: return
        val baseUrl = toBaseUrl(target.url)
        apiRetrofit = buildRetrofit(baseUrl, buildClient(target, baseUrl, authorized = true), "HTTP API")
        unauthorizedRetrofit = buildRetrofit(baseUrl, buildClient(target, baseUrl, authorized = false), "HTTP API")
        apiServices.clear()
        unauthorizedServices.clear()
        hasApiTarget.value = true
    }

    /** A bare host gets https and a trailing slash; a url that names its scheme is kept. */
    private fun toBaseUrl(url: String): String {
        val withScheme = if (url.contains("://")) url else "https://$url"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    private fun buildClient(target: Target, baseUrl: String, authorized: Boolean): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
            .connectionPool(connectionPool)
            .cookieJar(if (authorized) CompositeCookieJar(cookieJar, inMemoryCookieJar) else cookieJar)
            .addInterceptor(commonInterceptor)
            .callTimeout(timeouts.callTimeoutMs, TimeUnit.MILLISECONDS)
            .connectTimeout(timeouts.connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeouts.callTimeoutMs, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
        if (authorized) {
            builder.addInterceptor(authTokenInterceptor).addInterceptor(idempotencyInterceptor)
        }
        target.credentials?.let { credentials ->
            builder.sslSocketFactory(credentials.sslSocketFactory, credentials.x509TrustManager)
        }
        if (isTrafficCaching) {
            builder.cache(cache).addInterceptor(CacheControlInterceptor(TradingApi::class.java, baseUrl))
        }
        // A debuggable build logs every request and response in full; a release build logs none.
        if (logConfig.getLogLevel() != LogLevel.None) {
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        return builder.build()
    }

    private fun buildRetrofit(baseUrl: String, client: OkHttpClient, name: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(ExecutorCallAdapterFactory(callbackExecutor, dataConversionExceptionRepository))
            .addConverterFactory(JsonConverterFactory(gsonConverterFactory, name))
            .build()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : Any> api(service: Class<T>): T {
        val retrofit = checkNotNull(apiRetrofit) { "API target is not set: call updateWebSocketTarget first" }
        return apiServices.getOrPut(service) { retrofit.create(service) } as T
    }

    /** The backend's calls made before there is a session (sign-up, sign-in): no token is sent. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : Any> unauthorized(service: Class<T>): T {
        val retrofit = checkNotNull(unauthorizedRetrofit) { "API target is not set: call updateWebSocketTarget first" }
        return unauthorizedServices.getOrPut(service) { retrofit.create(service) } as T
    }

    /**
     * The predictions' server answers under its own path on the API host, as its socket does under
     * the socket host's prediction-streams: its v1/events are not the traders' way's.
     */
    @Synchronized
    private fun predictions(services: ConcurrentHashMap<Class<*>, Any>, retrofit: Retrofit?): PredictionApi {
        val api = checkNotNull(retrofit) { "API target is not set: call updateWebSocketTarget first" }
        return services.getOrPut(PredictionApi::class.java) {
            api.newBuilder().baseUrl("${api.baseUrl()}prediction-streams/").build().create(PredictionApi::class.java)
        } as PredictionApi
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : Any> static(service: Class<T>): T {
        val retrofit = checkNotNull(staticRetrofit) { "Static target is not set: call initStaticApiService first" }
        return staticServices.getOrPut(service) { retrofit.create(service) } as T
    }

    // The backend's monolith API: profile, assets, candles, transactions, tournaments, bonuses, cashback.
    fun api(): TradingApi = api(TradingApi::class.java)
    val tradingApi: TradingApi get() = api()
    fun getMonolithApiService(): TradingApi = api()
    fun getCashbackService(): TradingApi = api()
    fun bonusApi(): TradingApi = api()
    internal fun getStoriesApiService(): app.remote.api.StoriesApi = api(app.remote.api.StoriesApi::class.java)
    internal fun getCalendarApiService(): app.remote.api.CalendarApi = api(app.remote.api.CalendarApi::class.java)
    internal fun getParticipationApiService(): app.remote.api.ParticipationApi = api(app.remote.api.ParticipationApi::class.java)
    internal fun getClickStreamApiService(): app.remote.api.ClickStreamApi2 = api(app.remote.api.ClickStreamApi2::class.java)
    internal val unauthorizedClickStreamApiService: app.remote.api.ClickStreamApi get() = unauthorized(app.remote.api.ClickStreamApi::class.java)

    // Passport: sign-up, sign-in, social auth, nonce, 2FA, password reminder.
    @get:JvmName("unauthorizedPassportApiService")
    val unauthorizedPassportApiService: AuthApi get() = unauthorized(AuthApi::class.java)
    fun getUnauthorizedPassportApiService(): AuthApi = unauthorizedPassportApiService
    val tradingApiService: AuthApi get() = unauthorizedPassportApiService

    @get:JvmName("authorizedPassportApiService")
    val authorizedPassportApiService: UserProfileApi get() = api(UserProfileApi::class.java)
    fun getAuthorizedPassportApiService(): UserProfileApi = authorizedPassportApiService

    // Deals.
    val dealsApiService: RoDealsApi get() = api(RoDealsApi::class.java)
    internal val boTradesApiService: DealsApi get() = api(DealsApi::class.java)
    val cfdDealsHistoryApiService: CfdDealsApi get() = api(CfdDealsApi::class.java)

    @get:JvmName("boApiService")
    val boApiService: Composer get() = api(Composer::class.java)
    fun getBoApiService(): Composer = boApiService

    // Accounts and balances.
    val bankApiService: DemoAccountApi get() = api(DemoAccountApi::class.java)
    internal val marketApiService: MarketApi get() = api(MarketApi::class.java)

    // Status system.
    val authorizedStatusesSystemApiService: StatusApi get() = api(StatusApi::class.java)
    val unauthorizedStatusesSystemApiService: StatusGridApi get() = unauthorized(StatusGridApi::class.java)

    // Other features.
    fun getAuthorizedPredictionsApiService(): PredictionApi = predictions(apiServices, apiRetrofit)
    /** The predictions' events that a guest sees before signing in. */
    val unauthorizedPredictionsApiService: PredictionApi get() = predictions(unauthorizedServices, unauthorizedRetrofit)
    internal fun getZenviLiaApiService(): ZenviLiaEventsApi = api(ZenviLiaEventsApi::class.java)
    internal val lotteryApiService: LotteryApi get() = api(LotteryApi::class.java)
    internal val leaderboardApiService: app.remote.api.LeaderboardApi get() = api(app.remote.api.LeaderboardApi::class.java)

    val fendaDexApiService: WheelsOfFortuneApi get() = api(WheelsOfFortuneApi::class.java)
    val userVerificationApiService: app.remote.api.VerificationApi get() = api(app.remote.api.VerificationApi::class.java)
    internal val whatsNewApiService: app.remote.api.WhatsNewApi get() = api(app.remote.api.WhatsNewApi::class.java)
    internal val inviteFriendApiService: app.remote.api.InviteFriendApi get() = api(app.remote.api.InviteFriendApi::class.java)
    internal val marathonApiService: app.remote.api.MarathonApi get() = api(app.remote.api.MarathonApi::class.java)

    // The A/B platform: signed-in users' tests and guests' tests.
    val authorizedLanviTorApiService: AuthorizedLanviTorApiService get() = api(AuthorizedLanviTorApiService::class.java)
    val unauthorizedLanviTorApiService: UnauthorizedLanviTorApiService
        get() = unauthorized(UnauthorizedLanviTorApiService::class.java)

    /** Rebuilds one A/B platform service on the current target with [timeoutMs] as its call timeout. */
    @Synchronized
    fun recreateLanviTorService(authorized: Boolean, timeoutMs: Long) {
        val target = apiTarget ?: return
        val baseUrl = toBaseUrl(target.url)
        val client = buildClient(target, baseUrl, authorized).newBuilder()
            .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build()
        val retrofit = buildRetrofit(baseUrl, client, "HTTP A/B platform API")
        if (authorized) {
            apiServices[AuthorizedLanviTorApiService::class.java] = retrofit.create(AuthorizedLanviTorApiService::class.java)
        } else {
            unauthorizedServices[UnauthorizedLanviTorApiService::class.java] =
                retrofit.create(UnauthorizedLanviTorApiService::class.java)
        }
    }

    // Static content: locales and countries, contacts, the app's version bundles.
    val apiService: Modifier get() = static(Modifier::class.java)
    internal val staticPagesApiService: ContactsApi get() = static(ContactsApi::class.java)

    // Money: the cashier's payment catalogue (payment groups by country, a method's deposit form).
    val paymentApiService: PaymentApi get() = api(PaymentApi::class.java)
    fun paymentMethodLinkApi(): PaymentApi = paymentApiService
    fun getMobileStaticApiService(): VersionInfoApi = static(VersionInfoApi::class.java)

    // The content host: the cashier's web resources and their dependency list, static pages.
    fun getStaticApiService(): app.remote.api.CmsApi = static(app.remote.api.CmsApi::class.java)

    override fun refresh() {
        connectionPool.evictAll()
    }

    /** Reads and writes cookies through both jars; the in-memory one answers first. */
    private class CompositeCookieJar(
        private val persistent: CookieJar,
        private val inMemory: InMemoryCookieJar,
    ) : CookieJar {
        override fun saveFromResponse(url: okhttp3.HttpUrl, cookies: List<okhttp3.Cookie>) {
            inMemory.saveFromResponse(url, cookies)
            persistent.saveFromResponse(url, cookies)
        }

        override fun loadForRequest(url: okhttp3.HttpUrl): List<okhttp3.Cookie> {
            val fromMemory = inMemory.loadForRequest(url)
            val names = fromMemory.mapTo(HashSet()) { it.name }
            return fromMemory + persistent.loadForRequest(url).filter { it.name !in names }
        }
    }
}
