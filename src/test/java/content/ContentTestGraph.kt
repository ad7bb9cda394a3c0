package content

import android.app.Application
import app.common.DeviceInfo
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.remoteconfig.RemoteConfig
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import app.status.StatusStore2
import auth.keystore.AuthTokenStore
import backend.BackendStandIn
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.UserStatusName
import data.BackendClient
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import locale.LocaleUseCase
import net.ellazo.client.await
import okhttp3.Cache
import okhttp3.Interceptor

/** The app's API services on the backend stand-in, signed in as a new user with [email]. */
fun signedInServices(context: Application, backend: BackendStandIn, email: String): TradingApiServices {
    val store = AuthTokenStore(context)
    val services = TradingApiServices(
        Interceptor { chain -> chain.proceed(chain.request()) },
        AuthTokenInterceptor(store) { SplashScreenRunner(store) },
        IdempotencyKeyInterceptor(),
        Executor { it.run() },
        BackendClient(backend).let { retrofit2.converter.gson.GsonConverterFactory.create(it.gson) },
        Cache(File(context.cacheDir, "http"), 1L shl 20),
        LogConfig(context),
        InMemoryCookieJar(),
        InMemoryCookieJar(),
        false,
        ErrorFlow(),
    )
    services.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
    runBlocking {
        store.saveToken(
            services.getUnauthorizedPassportApiService()
                .signUp("android", mapOf("email" to email, "password" to "secret12")).await()
                .data.authtoken
        )
    }
    return services
}

/** The app's analytics event sender, with no user status and an English locale. */
fun testEventSender(context: Application): AnalyticsEventSender {
    val locale = object : LocaleUseCase { override val language = "en" }
    val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
    return AnalyticsEventSender(
        EventTracker(AnalyticsPreferences()),
        CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), PushPermissionAnalyticsProvider(context)),
    )
}

/** A remote config holding the values the test gives, applied as a fetched config is; nothing is fetched. */
class ContentTestRemoteConfig(private val values: Map<String, String> = emptyMap()) : RemoteConfig() {
    init {
        applyConfig(values)
    }

    override suspend fun fetchConfig() = Unit
    override fun getString(key: String, defaultValue: String) = values[key] ?: defaultValue
    override fun getLong(key: String, defaultValue: Long) = values[key]?.toLongOrNull() ?: defaultValue
    override fun getBoolean(key: String, defaultValue: Boolean) = values[key]?.toBooleanStrictOrNull() ?: defaultValue
    override fun getPlatformVariant() = 0
}
