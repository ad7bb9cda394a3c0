package app.network.di

import android.content.Context
import app.network.config.ApiConfig
import app.network.headers.CacheConfig
import app.timeouts.Timeouts
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network module whose factories (this package) build a REST client: logging, cache
 * directory, OkHttp client, converter and Retrofit. Bodies are logged only when [logBodies] is set
 * (debug builds), as the app's own clients do.
 */
class FlowCollector(
    private val logBodies: Boolean,
    private val timeouts: Timeouts = Timeouts(),
) {
    fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = if (logBodies) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

    fun createCacheDir(context: Context): File =
        File(context.cacheDir, CacheConfig.DEFAULT_DIRECTORY_NAME)

    /** The cache lives in [cacheDir] only while [cacheConfig] turns it on. */
    fun createOkHttpClient(logging: HttpLoggingInterceptor, cacheConfig: CacheConfig, cacheDir: File): OkHttpClient =
        OkHttpClient.Builder()
            .callTimeout(timeouts.callTimeoutMs, TimeUnit.MILLISECONDS)
            .connectTimeout(timeouts.connectTimeoutMs, TimeUnit.MILLISECONDS)
            .addInterceptor(logging)
            .apply { if (cacheConfig.enabled) cache(Cache(cacheDir, cacheConfig.maxSizeBytes)) }
            .build()

    fun createConverterFactory(config: ApiConfig): Converter.Factory =
        GsonConverterFactory.create(config.gson)

    fun createApiService(baseUrl: String, client: OkHttpClient, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
}
