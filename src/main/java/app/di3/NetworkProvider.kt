/*
 * Builds the networking objects for two API clients and exposes each one through Provider wrappers
 * for a dependency-injection graph. Plain functions on the object do the construction:
 * createCookieJar, the keyStore getter, createEducationApiClient and createApiClient. Each nested
 * provider or factory either returns itself from create or holds a provider for every input. On
 * invoke it resolves those inputs and forwards them to the matching plain function, so the direct
 * and deferred paths give the same result. Nothing is cached here: every call produces a fresh
 * instance.
 */
package app.di3

import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.cookies.WordPressApiClient
import app.common.ErrorFlow
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import logging.ErrorLogger
import diagnostics.LogConfig
import app.money.KeystoreTokenCipher
import app.network.AuthTokenInterceptor
import app.network.BaseRequestInterceptor
import app.network.IdempotencyKeyInterceptor
import app.network.SupportedLocaleInterceptor
import app.core.functional.Provider
import java.net.CookieManager
import java.security.KeyStore
import java.util.concurrent.Executor
import retrofit2.Converter.Factory
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar

object NetworkProvider {
  /**
   * Each call wraps a new CookieManager, with its own in-memory store and default policy, so jars
   * returned from separate calls never share cookies.
   */
  fun createCookieJar(): CookieJar {
    val cookieManager = CookieManager()
    return JavaNetCookieJar(cookieManager)
  }

  // Loads the Android keystore; any failure is logged and rethrown wrapped.
  val keyStore: KeyStore
    get() = try {
      // Because this is a getter with no backing field, every access fetches and loads a new
      // instance. load(null) initializes the Android provider without a stream or password, and a
      // KeyStore must be loaded before its entries can be used.
      KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
      }
    } catch (exception: Exception) {
      ErrorLogger.logError(exception)
      throw KeystoreTokenCipher.TokenCipherException(exception)
    }

  /**
   * The cache flag is read once here, so changing it later does not affect a client that is
   * already built. The arguments follow the WordPressApiClient constructor order, which places
   * logConfig after cache rather than third as in this signature.
   */
  fun createEducationApiClient(
    educationInterceptor: SupportedLocaleInterceptor,
    callbackExecutor: Executor,
    logConfig: LogConfig,
    gsonConverterFactory: Factory,
    cache: Cache,
    featureFlagsUseCase: FeatureFlags,
    dataConversionExceptionRepository: ErrorFlow
  ): WordPressApiClient = WordPressApiClient(
    educationInterceptor,
    callbackExecutor,
    gsonConverterFactory,
    cache,
    logConfig,
    featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.CACHE_NETWORK_TRAFFIC),
    dataConversionExceptionRepository
  )

  /**
   * The flag is read only once, as for the education client. Here the parameters pass through in
   * the order they are declared, including both cookie jars.
   */
  fun createApiClient(
    commonInterceptor: BaseRequestInterceptor,
    authTokenInterceptor: AuthTokenInterceptor,
    idempotencyInterceptor: IdempotencyKeyInterceptor,
    callbackExecutor: Executor,
    gsonConverterFactory: Factory,
    cache: Cache,
    logConfig: LogConfig,
    cookieJar: CookieJar,
    inMemoryCookieJar: InMemoryCookieJar,
    featureFlagsUseCase: FeatureFlags,
    dataConversionExceptionRepository: ErrorFlow
  ): TradingApiServices {
    return TradingApiServices(
      commonInterceptor,
      authTokenInterceptor,
      idempotencyInterceptor,
      callbackExecutor,
      gsonConverterFactory,
      cache,
      logConfig,
      cookieJar,
      inMemoryCookieJar,
      featureFlagsUseCase.isFlagEnabled(FeatureFlagDefinitions.CACHE_NETWORK_TRAFFIC),
      dataConversionExceptionRepository
    )
  }

  /**
   * Both provideCookieJar and invoke call createCookieJar anew, so a caller holding this provider
   * gets a separate jar on each call unless the graph caches it. create returns this same
   * singleton.
   */
  object CookieJarProvider : Provider<CookieJar> {
    @JvmStatic
    fun provideCookieJar(): CookieJar {
      return createCookieJar()
    }

    @JvmStatic
    fun create(): Provider<CookieJar> {
      return this
    }

    override operator fun invoke(): CookieJar {
      return createCookieJar()
    }
  }

  /**
   * Each invoke or provideKeyStore call re-runs the keyStore getter, so TokenCipherException can
   * be thrown on any call, not only the first.
   */
  object KeyStoreProvider : Provider<KeyStore> {
    @JvmStatic
    fun provideKeyStore(): KeyStore {
      return keyStore
    }

    @JvmStatic
    fun create(): Provider<KeyStore> {
      return this
    }

    override operator fun invoke(): KeyStore {
      return keyStore
    }
  }

  /**
   * The constructor is private, so instances come only from create. invoke resolves all seven
   * providers in declaration order on every call, then builds a new WordPressApiClient.
   */
  class EducationApiClientFactory private constructor(
    private val educationInterceptorProvider: Provider<SupportedLocaleInterceptor>,
    private val callbackExecutorProvider: Provider<Executor>,
    private val logConfigProvider: Provider<LogConfig>,
    private val gsonConverterFactoryProvider: Provider<Factory>,
    private val cacheProvider: Provider<Cache>,
    private val featureFlagsUseCaseProvider: Provider<FeatureFlags>,
    private val dataConversionExceptionRepositoryProvider: Provider<ErrorFlow>
  ) : Provider<WordPressApiClient> {
    override operator fun invoke(): WordPressApiClient {
      return createEducationApiClient(
        educationInterceptorProvider(),
        callbackExecutorProvider(),
        logConfigProvider(),
        gsonConverterFactoryProvider(),
        cacheProvider(),
        featureFlagsUseCaseProvider(),
        dataConversionExceptionRepositoryProvider()
      )
    }

    /**
     * provideEducationApiClient is the path for values that are already resolved. create is the
     * path that defers resolution until invoke is called.
     */
    companion object {
      @JvmStatic
      fun provideEducationApiClient(
        educationInterceptor: SupportedLocaleInterceptor,
        callbackExecutor: Executor,
        logConfig: LogConfig,
        gsonConverterFactory: Factory,
        cache: Cache,
        featureFlagsUseCase: FeatureFlags,
        dataConversionExceptionRepository: ErrorFlow
      ): WordPressApiClient {
        return createEducationApiClient(
          educationInterceptor,
          callbackExecutor,
          logConfig,
          gsonConverterFactory,
          cache,
          featureFlagsUseCase,
          dataConversionExceptionRepository
        )
      }

      @JvmStatic
      fun create(
        educationInterceptor: Provider<SupportedLocaleInterceptor>,
        callbackExecutor: Provider<Executor>,
        logConfig: Provider<LogConfig>,
        gsonConverterFactory: Provider<Factory>,
        cache: Provider<Cache>,
        featureFlagsUseCase: Provider<FeatureFlags>,
        dataConversionExceptionRepository: Provider<ErrorFlow>
      ): Provider<WordPressApiClient> {
        return EducationApiClientFactory(
          educationInterceptor,
          callbackExecutor,
          logConfig,
          gsonConverterFactory,
          cache,
          featureFlagsUseCase,
          dataConversionExceptionRepository
        )
      }
    }
  }

  /**
   * This has the same shape as EducationApiClientFactory but holds eleven providers. Each invoke
   * resolves every one of them, including both cookie jar providers, and returns a new
   * TradingApiServices.
   */
  class TradingApiServicesFactory private constructor(
    private val commonInterceptorProvider: Provider<BaseRequestInterceptor>,
    private val authTokenInterceptorProvider: Provider<AuthTokenInterceptor>,
    private val idempotencyInterceptorProvider: Provider<IdempotencyKeyInterceptor>,
    private val callbackExecutorProvider: Provider<Executor>,
    private val gsonConverterFactoryProvider: Provider<Factory>,
    private val cacheProvider: Provider<Cache>,
    private val logConfigProvider: Provider<LogConfig>,
    private val cookieJarProvider: Provider<CookieJar>,
    private val inMemoryCookieJarProvider: Provider<InMemoryCookieJar>,
    private val featureFlagsUseCaseProvider: Provider<FeatureFlags>,
    private val dataConversionExceptionRepositoryProvider: Provider<ErrorFlow>
  ) : Provider<TradingApiServices> {
    override operator fun invoke(): TradingApiServices {
      return createApiClient(
        commonInterceptorProvider(),
        authTokenInterceptorProvider(),
        idempotencyInterceptorProvider(),
        callbackExecutorProvider(),
        gsonConverterFactoryProvider(),
        cacheProvider(),
        logConfigProvider(),
        cookieJarProvider(),
        inMemoryCookieJarProvider(),
        featureFlagsUseCaseProvider(),
        dataConversionExceptionRepositoryProvider()
      )
    }

    companion object {
      @JvmStatic
      fun provideApiClient(
        commonInterceptor: BaseRequestInterceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        idempotencyInterceptor: IdempotencyKeyInterceptor,
        callbackExecutor: Executor,
        gsonConverterFactory: Factory,
        cache: Cache,
        logConfig: LogConfig,
        cookieJar: CookieJar,
        inMemoryCookieJar: InMemoryCookieJar,
        featureFlagsUseCase: FeatureFlags,
        dataConversionExceptionRepository: ErrorFlow
      ): TradingApiServices {
        // This delegates to the same createApiClient that invoke uses, so the flag check and the
        // argument handling stay in one place for both paths.
        return createApiClient(
          commonInterceptor,
          authTokenInterceptor,
          idempotencyInterceptor,
          callbackExecutor,
          gsonConverterFactory,
          cache,
          logConfig,
          cookieJar,
          inMemoryCookieJar,
          featureFlagsUseCase,
          dataConversionExceptionRepository
        )
      }

      /**
       * This only stores the providers and resolves nothing until the returned factory is invoked,
       * so a failure in any input surfaces at that later call rather than here.
       */
      @JvmStatic
      fun create(
        commonInterceptor: Provider<BaseRequestInterceptor>,
        authTokenInterceptor: Provider<AuthTokenInterceptor>,
        idempotencyInterceptor: Provider<IdempotencyKeyInterceptor>,
        callbackExecutor: Provider<Executor>,
        gsonConverterFactory: Provider<Factory>,
        cache: Provider<Cache>,
        logConfig: Provider<LogConfig>,
        cookieJar: Provider<CookieJar>,
        inMemoryCookieJar: Provider<InMemoryCookieJar>,
        featureFlagsUseCase: Provider<FeatureFlags>,
        dataConversionExceptionRepository: Provider<ErrorFlow>
      ): Provider<TradingApiServices> {
        return TradingApiServicesFactory(
          commonInterceptor,
          authTokenInterceptor,
          idempotencyInterceptor,
          callbackExecutor,
          gsonConverterFactory,
          cache,
          logConfig,
          cookieJar,
          inMemoryCookieJar,
          featureFlagsUseCase,
          dataConversionExceptionRepository
        )
      }
    }
  }
}
