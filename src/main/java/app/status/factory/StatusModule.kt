package app.status.factory

import kotlinx.coroutines.CoroutineScope
import dev.zacsweers.metro.internal.Factory
import app.core.functional.Provider
import currency.CurrencyManager as CurrencyRepository
import tracking.RequestTracker
import app.cookies.TradingApiServices
import app.status.StatusDataStore
import app.status.StatusRepository
import app.status.StatusStore
import app.status.StatusUseCase
import app.status.UserStatusPreferences
import android.content.Context
import com.google.gson.Gson

/**
 * Provides factory functions for status-related components.
 */
object StatusModule {

    /**
     * Creates an instance of [StatusDataStore].
     *
     * @param context The context passed to the store.
     * @param gson The Gson instance passed to the store.
     * @return A [StatusDataStore] instance.
     */
    fun createStatusStorage(context: Context, gson: Gson): StatusDataStore {
        return StatusDataStore(context, gson)
    }

    /**
     * Creates an instance of [StatusUseCase].
     *
     * @param statusRepository The repository for status data.
     * @return A [StatusUseCase] instance.
     */
    fun createStatusUseCase(statusRepository: StatusStore): StatusUseCase {
        return StatusUseCase(statusRepository)
    }

    /**
     * Creates an instance of [StatusStore].
     *
     * @param scope The scope passed to the repository.
     * @param statusesSystemLoader The loader for status data.
     * @param statusStorage The local storage for status data.
     * @param currencyRepository Supplies the [CurrencyRepository] on demand.
     * @return A [StatusStore] instance.
     */
    fun createStatusRepository(
        scope: CoroutineScope,
        statusesSystemLoader: StatusRepository,
        statusStorage: StatusDataStore,
        currencyRepository: Provider<CurrencyRepository>
    ): StatusStore {
        // The currency repository arrives as a function rather than an instance, so building a
        // StatusStore does not itself resolve it.
        return StatusStore(
            scope,
            statusesSystemLoader,
            statusStorage,
            currencyRepository
        )
    }

    /**
     * Creates an instance of [StatusRepository].
     *
     * @param apiServiceProvider Provider for the API services.
     * @param appLoadingLogger Logger for application loading events.
     * @return A [StatusRepository] instance.
     */
    fun createStatusesSystemLoader(
        apiServiceProvider: TradingApiServices,
        appLoadingLogger: RequestTracker
    ): StatusRepository {
        return StatusRepository(
            apiServiceProvider,
            appLoadingLogger
        )
    }

    /**
     * Creates an instance of [UserStatusPreferences].
     *
     * @return A [UserStatusPreferences] instance.
     */
    fun createUserStatusPreferences(): UserStatusPreferences {
        return UserStatusPreferences()
    }

    /**
     * Factories for the status components.
     * Each one mirrors the function of the same name above.
     */
    class StatusStorageProvider private constructor(
        private val context: Provider<Context>,
        private val gson: Provider<Gson>
    ) : Factory<StatusDataStore> {
        /**
         * The constructor is private, so instances come only from createProvider. The static
         * creator delegates to StatusModule, so direct and provider-built stores are made the same
         * way.
         */
        companion object {
            @JvmStatic
            fun createStatusStorage(context: Context, gson: Gson): StatusDataStore {
                return StatusModule.createStatusStorage(context, gson)
            }

            @JvmStatic
            fun createProvider(
                context: Provider<Context>,
                gson: Provider<Gson>
            ): Factory<StatusDataStore> {
                return StatusStorageProvider(context, gson)
            }
        }

        /**
         * Both providers are invoked on every call, so each call builds a new StatusDataStore.
         */
        override fun invoke(): StatusDataStore {
            return createStatusStorage(context.invoke(), gson.invoke())
        }
    }

    /**
     * Follows the same pattern as StatusStorageProvider: a private constructor, companion
     * creators, and a fresh StatusUseCase on every invoke.
     */
    class StatusUseCaseProvider private constructor(
        private val statusRepository: Provider<StatusStore>
    ) : Factory<StatusUseCase> {
        companion object {
            @JvmStatic
            fun createStatusUseCase(statusRepository: StatusStore): StatusUseCase {
                return StatusModule.createStatusUseCase(statusRepository)
            }

            @JvmStatic
            fun createProvider(
                statusRepository: Provider<StatusStore>
            ): Factory<StatusUseCase> {
                return StatusUseCaseProvider(statusRepository)
            }
        }

        override fun invoke(): StatusUseCase {
            return createStatusUseCase(statusRepository.invoke())
        }
    }

    /**
     * The scope provider is held under the name factory and is resolved on every invoke, like the
     * other dependencies.
     */
    class StatusRepositoryProvider private constructor(
        private val factory: Provider<CoroutineScope>,
        private val statusesSystemLoader: Provider<StatusRepository>,
        private val statusStorage: Provider<StatusDataStore>,
        private val currencyRepository: Provider<CurrencyRepository>
    ) : Factory<StatusStore> {
        companion object {
            @JvmStatic
            fun createStatusRepository(
                scope: CoroutineScope,
                statusesSystemLoader: StatusRepository,
                statusStorage: StatusDataStore,
                currencyRepository: Provider<CurrencyRepository>
            ): StatusStore {
                return StatusModule.createStatusRepository(
                    scope,
                    statusesSystemLoader,
                    statusStorage,
                    currencyRepository
                )
            }

            @JvmStatic
            fun createProvider(
                scope: Provider<CoroutineScope>,
                statusesSystemLoader: Provider<StatusRepository>,
                statusStorage: Provider<StatusDataStore>,
                currencyRepository: Provider<CurrencyRepository>
            ): Factory<StatusStore> {
                return StatusRepositoryProvider(
                    scope,
                    statusesSystemLoader,
                    statusStorage,
                    currencyRepository
                )
            }
        }

        /**
         * Each call resolves the scope, loader and storage again, in that order, and builds a new
         * StatusStore. Nothing is cached here, so callers that need one shared store must keep the
         * result. The currency provider can go straight into the function parameter only because
         * Provider is usable as a () -> CurrencyRepository.
         */
        override fun invoke(): StatusStore {
            // The currency provider is handed on unresolved so it is only invoked when needed.
            return createStatusRepository(
                factory.invoke(),
                statusesSystemLoader.invoke(),
                statusStorage.invoke(),
                currencyRepository
            )
        }
    }

    class StatusesSystemLoaderProvider private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>,
        private val appLoadingLogger: Provider<RequestTracker>
    ) : Factory<StatusRepository> {
        companion object {
            @JvmStatic
            fun createStatusesSystemLoader(
                apiServiceProvider: TradingApiServices,
                appLoadingLogger: RequestTracker
            ): StatusRepository {
                return StatusModule.createStatusesSystemLoader(
                    apiServiceProvider,
                    appLoadingLogger
                )
            }

            @JvmStatic
            fun createProvider(
                apiServiceProvider: Provider<TradingApiServices>,
                appLoadingLogger: Provider<RequestTracker>
            ): Factory<StatusRepository> {
                return StatusesSystemLoaderProvider(
                    apiServiceProvider,
                    appLoadingLogger
                )
            }
        }

        /**
         * Arguments are evaluated left to right, so on each call the API service provider is
         * obtained before the logger.
         */
        override fun invoke(): StatusRepository {
            return createStatusesSystemLoader(
                apiServiceProvider.invoke(),
                appLoadingLogger.invoke()
            )
        }
    }

    object UserStatusPreferencesProvider : Factory<UserStatusPreferences> {
        @JvmStatic
        fun createUserStatusPreferences(
        ): UserStatusPreferences = StatusModule.createUserStatusPreferences()

        @JvmStatic
        fun createProvider(): Factory<UserStatusPreferences> {
            // Returns the object itself. It holds no dependencies, so there is nothing to vary per
            // caller.
            return UserStatusPreferencesProvider
        }

        /**
         * The provider is a single object, but each call still returns a new
         * UserStatusPreferences.
         */
        override fun invoke(): UserStatusPreferences {
            return createUserStatusPreferences()
        }
    }
}
