/*
 * Builds the Retrofit EducationApi service for a host's /wp-json/wp/ endpoint. connect must run
 * before educationApiService is read, and each call replaces the service with one on a new OkHttp
 * client. Every client built here shares one connection pool, which refresh clears.
 */
package app.cookies

import android.net.Uri
import app.common.ErrorFlow
import app.network.CacheControlInterceptor
import app.network.SupportedLocaleInterceptor
import app.remote.api.EducationApi
import app.remote.api.ExecutorCallAdapterFactory
import com.lorremex.trading.data.converters.JsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * WordPress API client.
 */
class WordPressApiClient(
    private val educationInterceptor: SupportedLocaleInterceptor,
    private val callbackExecutor: Executor,
    private val gsonConverterFactory: Converter.Factory,
    private val cache: Cache,
    private val logConfig: diagnostics.LogConfig,
    private val isTrafficCaching: Boolean,
    private val dataConversionExceptionRepository: ErrorFlow,
) : Refreshable {

    companion object {}

    /**
     * Set only by connect; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var educationApiService: EducationApi
        private set
    /**
     * One pool is reused by every client connect builds, so refresh reaches connections from all
     * of them.
     */
    private val connectionPool = ConnectionPool()

    /**
     * Builds the WordPress API URL with /wp-json/wp/ path.
     */
    private fun buildWpJsonUrl(apiUrl: String): String {
        return Uri.parse(apiUrl)
            .buildUpon()
            .appendPath("wp-json")
            .appendPath("wp")
            .appendPath("") // Adds a trailing slash
            .build()
            .toString()
    }

    fun connect(hostUrl: String) {
        val baseUrl = buildWpJsonUrl("${"https"}://$hostUrl/")

        // Connect and read each time out after 20 seconds, and a failed connection is retried.
        val okHttpClientBuilder = OkHttpClient().newBuilder()
            .connectionPool(connectionPool)
            .addInterceptor(educationInterceptor)
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)

        // The disk cache is used only when traffic caching is on. The interceptor is given the API
        // class and base URL.
        if (isTrafficCaching) {
            okHttpClientBuilder.cache(cache).addInterceptor(
                CacheControlInterceptor(
                    EducationApi::class.java,
                    baseUrl
                )
            )
        }

        // Added last, so the logger sees each request after the locale and cache interceptors have
        // changed it.
        if (logConfig.isEnabled) {
            val logging = HttpLoggingInterceptor()
            logging.level = logConfig.logLevel
            okHttpClientBuilder.addInterceptor(logging)
        }

        val okHttpClient = okHttpClientBuilder.build()

        // Callbacks run on callbackExecutor, and conversion errors are reported to the error flow.
        // The converter labels its failures "HTTP wp API".
        educationApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(ExecutorCallAdapterFactory(callbackExecutor, dataConversionExceptionRepository))
            .addConverterFactory(JsonConverterFactory(gsonConverterFactory, "HTTP wp API"))
            .build()
            .create(EducationApi::class.java)
    }

    override fun refresh() {
        // Closes idle pooled connections, so later requests open fresh ones.
        connectionPool.evictAll()
    }
}
