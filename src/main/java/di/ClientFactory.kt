/*
 * Builds the socket and streaming clients used by the dependency graph. Plain functions on
 * ClientFactory construct each object from ready values, and one nested Factory class per product
 * wraps them for lazy use. Each nested class keeps one Provider per dependency. Its invoke
 * resolves them all and passes the results to its companion create, which forwards to the matching
 * ClientFactory function. Instances of the nested classes come only from createFactory, because
 * their constructors are private. A WebSocketConnector is produced here and also consumed by three
 * other builders, so those builders need a connector before they can run.
 */
package di

import kotlinx.coroutines.CoroutineScope
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.data.converters.JsonConverter
import app.money.AppsFlyerUidProvider
import app.payments.model.ErrorTranslator
import app.hostconfig.ApiEndpoints
import dev.zacsweers.metro.internal.Factory
import app.locales.LocaleUseCases
import diagnostics.LogConfig
import app.mtls.MtlsSocketCredentialsProvider
import app.network.BaseRequestInterceptor
import welbeLix.PhoenixMessageRouter
import welbeLix.TradingDealsClient
import websockets.WebSockets
import dev.zacsweers.metro.Provider
import siGZ7Gr6osPava1xPb34Sm8zk2.AppSocketClient
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import siGZ7Gr6osPava1xPb34Sm8zk2.WebSocketConnector

/**
 * Holds no state, and each function constructs a new object on every call, so any sharing of
 * instances is up to the caller.
 */
object ClientFactory {
    /**
     * Builds a PhoenixMessageRouter from the same three arguments as createClient, and the two
     * functions do the same thing. ConfiguredLoggingClientProvider is the provider that reaches
     * this one.
     */
    fun createLoggingClient(
        logConfig: LogConfig,
        webSocketWrapper: WebSocketConnector,
        jsonConverter: JsonConverter,
    ) = PhoenixMessageRouter(
        logConfig = logConfig,
        webSocketWrapper = webSocketWrapper,
        jsonConverter = jsonConverter,
    )

    /**
     * Passes the five dependencies through by name, unchanged; nothing here checks them or
     * combines them.
     */
    fun createPredictionStreamRequestFactory(
        apiProvider: ApiEndpoints,
        deviceIdProvider: AppsFlyerUidProvider,
        commonInterceptor: BaseRequestInterceptor,
        authTokenUseCase: AuthTokenProvider,
        localeUseCase: LocaleUseCases,
    ) = PredictionStreamRequestFactory(
        apiProvider = apiProvider,
        deviceIdProvider = deviceIdProvider,
        commonInterceptor = commonInterceptor,
        authTokenUseCase = authTokenUseCase,
        localeUseCase = localeUseCase,
    )

    /**
     * Hands the coroutine scope and the mTLS credentials source to a new WebSocketConnector. The
     * connector this returns is the same type that createLoggingClient, createClient and
     * createAppSocketClient take as input.
     */
    fun createMtlsWebSocket(
        scope: CoroutineScope,
        mtlsCredentialsRepository: MtlsSocketCredentialsProvider
    ) = WebSocketConnector(
        coroutineScope = scope,
        mtlsCredentialsRepository = mtlsCredentialsRepository,
    )

    /**
     * Does the same construction as createLoggingClient. LoggingClientProvider calls this one, so
     * editing either function affects only the provider bound to it.
     */
    fun createClient(
        logConfig: LogConfig,
        webSocketWrapper: WebSocketConnector,
        jsonConverter: JsonConverter,
    ) = PhoenixMessageRouter(
        logConfig = logConfig,
        webSocketWrapper = webSocketWrapper,
        jsonConverter = jsonConverter
    )

    /**
     * Returns a TradingDealsClient, passing the translator first and the WebSockets instance
     * second by position, because this call uses no argument names.
     */
    fun createErrorHandler(
        errorMessagesUseCase: ErrorTranslator,
        webSocketClient: WebSockets
    ) = TradingDealsClient(errorMessagesUseCase, webSocketClient)

    /**
     * Unlike the PhoenixMessageRouter builders, this passes its three arguments by position, so
     * their order must match the AppSocketClient constructor.
     */
    fun createAppSocketClient(
        logConfig: LogConfig,
        webSocketWrapper: WebSocketConnector,
        jsonConverter: JsonConverter,
    ) = AppSocketClient(logConfig, webSocketWrapper, jsonConverter)

    /**
     * Lazy wrapper for AppSocketClient. It stores Provider sources rather than values, so nothing
     * is resolved until invoke runs.
     */
    class AppSocketClientProvider private constructor(
        private val logConfigSource: Provider<LogConfig>,
        private val webSocketWrapperSource: Provider<WebSocketConnector>,
        private val jsonConverterSource: Provider<JsonConverter>,
    ) : Factory<AppSocketClient> {
        // Resolves every source again on each call and builds a fresh client. Whether the same
        // dependency objects come back depends on each Provider, not on this class. The sources
        // are read in the order written.
        override fun invoke(): AppSocketClient {
            return create(
                logConfig = logConfigSource.invoke(),
                webSocketWrapper = webSocketWrapperSource.invoke(),
                jsonConverter = jsonConverterSource.invoke(),
            )
        }

        companion object {
            /**
             * Direct path for callers that already hold the three values. invoke goes through it
             * too, so both routes end in createAppSocketClient.
             */
            @JvmStatic
            fun create(
                logConfig: LogConfig,
                webSocketWrapper: WebSocketConnector,
                jsonConverter: JsonConverter,
            ): AppSocketClient {
                return ClientFactory.createAppSocketClient(
                    logConfig = logConfig,
                    webSocketWrapper = webSocketWrapper,
                    jsonConverter = jsonConverter,
                )
            }

            /**
             * This is the only way to obtain an AppSocketClientProvider, since the constructor is
             * private. It stores the providers without calling them.
             */
            @JvmStatic
            fun createFactory(
                logConfig: Provider<LogConfig>,
                webSocketWrapper: Provider<WebSocketConnector>,
                jsonConverter: Provider<JsonConverter>,
            ): Factory<AppSocketClient> {
                return AppSocketClientProvider(
                    logConfigSource = logConfig,
                    webSocketWrapperSource = webSocketWrapper,
                    jsonConverterSource = jsonConverter,
                )
            }
        }
    }

    /**
     * Produces a PhoenixMessageRouter through createClient. ConfiguredLoggingClientProvider yields
     * the same type through createLoggingClient.
     */
    class LoggingClientProvider private constructor(
        private val logConfigSource: Provider<LogConfig>,
        private val webSocketWrapperSource: Provider<WebSocketConnector>,
        private val jsonConverterSource: Provider<JsonConverter>,
    ) : Factory<PhoenixMessageRouter> {
        /**
         * Calls the three sources in the order written, because Kotlin evaluates named arguments
         * in call-site order. If one source throws, the sources after it are not called.
         */
        override fun invoke(): PhoenixMessageRouter {
            return create(
                logConfig = logConfigSource.invoke(),
                webSocketWrapper = webSocketWrapperSource.invoke(),
                jsonConverter = jsonConverterSource.invoke(),
            )
        }

        companion object {
            @JvmStatic
            fun create(
                logConfig: LogConfig,
                webSocketWrapper: WebSocketConnector,
                jsonConverter: JsonConverter,
            ): PhoenixMessageRouter {
                // Delegates to createClient, not createLoggingClient, although both build the
                // router the same way.
                return ClientFactory.createClient(
                    logConfig = logConfig,
                    webSocketWrapper = webSocketWrapper,
                    jsonConverter = jsonConverter
                )
            }

            /**
             * Wraps the providers without invoking them, so a source that fails only shows up when
             * invoke is called.
             */
            @JvmStatic
            fun createFactory(
                logConfig: Provider<LogConfig>,
                webSocketWrapper: Provider<WebSocketConnector>,
                jsonConverter: Provider<JsonConverter>,
            ): Factory<PhoenixMessageRouter> {
                return LoggingClientProvider(
                    logConfigSource = logConfig,
                    webSocketWrapperSource = webSocketWrapper,
                    jsonConverterSource = jsonConverter
                )
            }
        }
    }

    /**
     * Has the same shape as LoggingClientProvider; the only difference is which ClientFactory
     * function its create reaches.
     */
    class ConfiguredLoggingClientProvider private constructor(
        private val logConfigSource: Provider<LogConfig>,
        private val webSocketWrapperSource: Provider<WebSocketConnector>,
        private val jsonConverterSource: Provider<JsonConverter>,
    ) : Factory<PhoenixMessageRouter> {
        override fun invoke(): PhoenixMessageRouter {
            return create(
                logConfig = logConfigSource.invoke(),
                webSocketWrapper = webSocketWrapperSource.invoke(),
                jsonConverter = jsonConverterSource.invoke(),
            )
        }

        companion object {
            @JvmStatic
            fun create(
                logConfig: LogConfig,
                webSocketWrapper: WebSocketConnector,
                jsonConverter: JsonConverter,
            ): PhoenixMessageRouter {
                // Forwards to createLoggingClient, which builds the router from these three
                // values.
                return ClientFactory.createLoggingClient(
                    logConfig = logConfig,
                    webSocketWrapper = webSocketWrapper,
                    jsonConverter = jsonConverter,
                )
            }

            @JvmStatic
            fun createFactory(
                logConfig: Provider<LogConfig>,
                webSocketWrapper: Provider<WebSocketConnector>,
                jsonConverter: Provider<JsonConverter>,
            ): Factory<PhoenixMessageRouter> {
                return ConfiguredLoggingClientProvider(
                    logConfigSource = logConfig,
                    webSocketWrapperSource = webSocketWrapper,
                    jsonConverterSource = jsonConverter,
                )
            }
        }
    }

    /**
     * Lazy wrapper for PredictionStreamRequestFactory with five sources. The field deviceIdSource
     * feeds the deviceIdProvider argument.
     */
    class ApiServiceProvider private constructor(
        private val apiProviderSource: Provider<ApiEndpoints>,
        private val deviceIdSource: Provider<AppsFlyerUidProvider>,
        private val commonInterceptorSource: Provider<BaseRequestInterceptor>,
        private val authTokenUseCaseSource: Provider<AuthTokenProvider>,
        private val localeUseCaseSource: Provider<LocaleUseCases>,
    ) : Factory<PredictionStreamRequestFactory> {
        /**
         * Resolves the five sources in the order written: endpoints, device id, interceptor, auth
         * token, then locale. Every invoke repeats all five calls and returns a new request
         * factory.
         */
        override fun invoke(): PredictionStreamRequestFactory {
            return create(
                apiProvider = apiProviderSource.invoke(),
                deviceIdProvider = deviceIdSource.invoke(),
                commonInterceptor = commonInterceptorSource.invoke(),
                authTokenUseCase = authTokenUseCaseSource.invoke(),
                localeUseCase = localeUseCaseSource.invoke(),
            )
        }

        companion object {
            /**
             * Forwards each value by name to createPredictionStreamRequestFactory, so reordering
             * these parameters cannot misroute the arguments.
             */
            @JvmStatic
            fun create(
                apiProvider: ApiEndpoints,
                deviceIdProvider: AppsFlyerUidProvider,
                commonInterceptor: BaseRequestInterceptor,
                authTokenUseCase: AuthTokenProvider,
                localeUseCase: LocaleUseCases,
            ): PredictionStreamRequestFactory {
                return ClientFactory.createPredictionStreamRequestFactory(
                    apiProvider = apiProvider,
                    deviceIdProvider = deviceIdProvider,
                    commonInterceptor = commonInterceptor,
                    authTokenUseCase = authTokenUseCase,
                    localeUseCase = localeUseCase,
                )
            }

            /**
             * Parameter names here differ from the fields they fill; for example, deviceIdProvider
             * goes to deviceIdSource. The named arguments below keep each pairing explicit.
             */
            @JvmStatic
            fun createFactory(
                apiProvider: Provider<ApiEndpoints>,
                deviceIdProvider: Provider<AppsFlyerUidProvider>,
                commonInterceptor: Provider<BaseRequestInterceptor>,
                authTokenUseCase: Provider<AuthTokenProvider>,
                localeUseCase: Provider<LocaleUseCases>,
            ): Factory<PredictionStreamRequestFactory> {
                return ApiServiceProvider(
                    apiProviderSource = apiProvider,
                    deviceIdSource = deviceIdProvider,
                    commonInterceptorSource = commonInterceptor,
                    authTokenUseCaseSource = authTokenUseCase,
                    localeUseCaseSource = localeUseCase,
                )
            }
        }
    }

    /**
     * Resolves the ErrorTranslator source before the WebSockets source on each invoke.
     */
    class ErrorHandlerProvider private constructor(
        private val errorMessagesUseCaseSource: Provider<ErrorTranslator>,
        private val webSocketClientSource: Provider<WebSockets>,
    ) : Factory<TradingDealsClient> {
        override fun invoke(): TradingDealsClient {
            return create(
                errorMessagesUseCase = errorMessagesUseCaseSource.invoke(),
                webSocketClient = webSocketClientSource.invoke(),
            )
        }

        companion object {
            @JvmStatic
            fun create(
                errorMessagesUseCase: ErrorTranslator,
                webSocketClient: WebSockets
            ): TradingDealsClient {
                // Passes the values by position into createErrorHandler, so the translator must
                // stay first.
                return ClientFactory.createErrorHandler(errorMessagesUseCase, webSocketClient)
            }

            /**
             * Stores both providers unresolved; neither one is called until invoke runs.
             */
            @JvmStatic
            fun createFactory(
                errorMessagesUseCase: Provider<ErrorTranslator>,
                webSocketClient: Provider<WebSockets>,
            ): Factory<TradingDealsClient> {
                return ErrorHandlerProvider(
                    errorMessagesUseCaseSource = errorMessagesUseCase,
                    webSocketClientSource = webSocketClient,
                )
            }
        }
    }

    /**
     * Lazy wrapper for WebSocketConnector, and every invoke builds a new connector. If the router
     * builders should share one connector, the caching has to come from outside this class.
     */
    class MtlsWebSocketProvider private constructor(
        private val scopeSource: Provider<CoroutineScope>,
        private val mtlsCredentialsRepositorySource: Provider<MtlsSocketCredentialsProvider>,
    ) : Factory<WebSocketConnector> {
        /**
         * Reads the scope source before the credentials source, then hands both values to create.
         */
        override fun invoke(): WebSocketConnector {
            return create(
                scope = scopeSource.invoke(),
                mtlsCredentialsRepository = mtlsCredentialsRepositorySource.invoke(),
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                mtlsCredentialsRepository: MtlsSocketCredentialsProvider,
            ): WebSocketConnector {
                // The parameter named mtlsCredentialsRepository ends up as the connector's
                // mtlsCredentialsRepository argument.
                return ClientFactory.createMtlsWebSocket(
                    scope = scope,
                    mtlsCredentialsRepository = mtlsCredentialsRepository,
                )
            }

            /**
             * As with the other createFactory functions, this is the only way to build this
             * provider, and it calls neither source.
             */
            @JvmStatic
            fun createFactory(
                scope: Provider<CoroutineScope>,
                mtlsCredentialsRepository: Provider<MtlsSocketCredentialsProvider>,
            ): Factory<WebSocketConnector> {
                return MtlsWebSocketProvider(
                    scopeSource = scope,
                    mtlsCredentialsRepositorySource = mtlsCredentialsRepository,
                )
            }
        }
    }
}
