package data

import android.content.Context
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.remote.api.ExecutorCallAdapterFactory
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorremex.trading.data.converters.DateDeserializer
import com.lorremex.trading.data.deserializers.PhoenixServiceDataDeserializer
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import diagnostics.LogConfig
import net.ellazo.client.await
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Date
import java.util.concurrent.Executor

/**
 * The app's REST plumbing (Gson with its date and Phoenix deserializers, the error-body call
 * adapter) pointed at a running backend stand-in. [token] is sent the way AuthTokenInterceptor
 * sends it.
 */
class BackendClient(val backend: BackendStandIn) {
    var token: String? = null

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(BasePhoenixResponse::class.java, PhoenixServiceDataDeserializer())
        .create()

    val okHttp: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val current = token
            chain.proceed(if (current == null) request else request.newBuilder().header("Authorization-Token", current).build())
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl + "api/")
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ExecutorCallAdapterFactory(Executor { it.run() }, ErrorFlow()))
        .build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /**
     * The app's own [TradingApiServices] over this stand-in, built with the app's interceptors
     * (the token from [store]), [gson] and a small HTTP cache; the REST and websocket target
     * points at the stand-in, as the host config points it in the app.
     */
    fun tradingApiServices(context: Context, store: AuthTokenProvider = restoredAuthTokenProvider()): TradingApiServices {
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            GsonConverterFactory.create(gson),
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
        services.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        return services
    }

    companion object {
        /** Signs a new user up with [email] through the app's passport API and keeps the token in [store]. */
        suspend fun signUp(services: TradingApiServices, store: AuthTokenProvider, email: String, password: String = "secret12") {
            store.saveToken(
                services.getUnauthorizedPassportApiService()
                    .signUp("android", mapOf("email" to email, "password" to password)).await()
                    .data.authtoken
            )
        }
    }
}
