package money

import android.app.Application
import app.common.DeviceInfo
import app.common.ErrorFlow
import app.connection.state.RequestLogTracker
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.money.di.MoneyGraph
import app.navigation.host.NavigationRouter
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.remoteconfig.RemoteConfig
import app.session.SplashScreenRunner
import app.status.StatusStore2
import auth.keystore.AuthTokenStore
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserStatusName
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import locale.LocaleUseCase
import okhttp3.Cache
import okhttp3.Interceptor

/** A remote config holding the values the test gives, applied as a fetched config is; nothing is fetched. */
class TestRemoteConfig(private val values: Map<String, String> = emptyMap()) : RemoteConfig() {
    init {
        applyConfig(values)
    }

    override suspend fun fetchConfig() = Unit
    override fun getString(key: String, defaultValue: String) = values[key] ?: defaultValue
    override fun getLong(key: String, defaultValue: Long) = values[key]?.toLongOrNull() ?: defaultValue
    override fun getBoolean(key: String, defaultValue: Boolean) = values[key]?.toBooleanStrictOrNull() ?: defaultValue
    override fun getPlatformVariant() = 0
}

/** Builds and installs the money graph the way the app's start does, over test collaborators. */
fun installMoneyGraph(
    context: Application,
    remoteConfig: RemoteConfig = TestRemoteConfig(),
    router: NavigationRouter = NavigationRouter(),
): MoneyGraph {
    val locale = object : LocaleUseCase { override val language = "en" }
    val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
    val push = PushPermissionAnalyticsProvider(context)
    val sender = AnalyticsEventSender(
        EventTracker(AnalyticsPreferences()),
        CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), push),
    )
    val analytics = AppAnalytics(
        context, sender, AnalyticsPreferences(), locale,
        TransactionEventParamsMapper(ServerTimeProvider(), noStatus),
        AppLoadingErrorReporter(RequestLogTracker(SystemClock2())),
        push,
    )
    val services by lazy {
        val store = AuthTokenStore(context)
        TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(),
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
    }
    return MoneyGraph(context, { services }, { analytics }, { sender }, { remoteConfig }, router)
        .also(MoneyGraph::set)
}
