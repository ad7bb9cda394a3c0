/*
 * Wires the tournaments feature for a dependency container: top-level functions call the
 * constructors directly, and each nested factory defers that work until its invoke runs. A
 * factory's invoke resolves its DependencyProvider inputs, hands them to its companion create
 * function, and that function delegates to one of the object's top-level functions, so each
 * constructor call sits in one place. The TournamentsController built by TournamentsLoaderProvider
 * is one of the inputs that TournamentsRepositoryProvider needs. Factories can only be obtained
 * through createProvider, because their constructors are private.
 */
package garnevio

import app.cookies.TradingApiServices
import com.lorremex.trading.modules.tournaments.TournamentStorage
import factory.DependencyFactory
import inject.DependencyProvider
import remoteconfig.RemoteConfigLoader
import scopes.AppCoroutineScope
import tournaments.TournamentListRepository
import tournaments.TournamentsAvailabilityConfig
import tournaments.TournamentsController
import tradingtools.TradingToolsAvailabilityConfig
import kotlin.jvm.JvmStatic

// Builds the tournaments module's loader, availability config and repository, and the factories for them.
object TournamentsDependencies {

    /**
     * This is the only place the controller is constructed, and the controller it returns is what
     * buildTournamentsRepository takes as its loader argument.
     */
    fun createTournamentsLoader(
        apiServiceProvider: TradingApiServices,
    ): TournamentsController = TournamentsController(apiServiceProvider)

    /**
     * Passes the remote config loader and the trading tools config to the constructor in that
     * order, so callers never depend on how the constructor's parameters are arranged.
     */
    fun createTradingToolsAvailability(
        remoteConfigLoader: RemoteConfigLoader,
        tradingToolsAvailabilityConfig: TradingToolsAvailabilityConfig,
    ): TournamentsAvailabilityConfig = TournamentsAvailabilityConfig(
        remoteConfigLoader,
        tradingToolsAvailabilityConfig,
    )

    /**
     * The scope, storage and controller are passed straight through, so the repository shares
     * whatever instances the caller hands in.
     */
    fun buildTournamentsRepository(
        scope: AppCoroutineScope,
        tournamentsStorage: TournamentStorage,
        tournamentsLoader: TournamentsController,
    ): TournamentListRepository = TournamentListRepository(scope, tournamentsStorage, tournamentsLoader)

    /**
     * The private constructor means this factory exists only through createProvider.
     */
    class TradingToolsAvailabilityProvider private constructor(
        private val remoteConfigLoaderProvider: DependencyProvider<RemoteConfigLoader>,
        private val tradingToolsAvailabilityConfigProvider: DependencyProvider<TradingToolsAvailabilityConfig>,
    ) : DependencyFactory<TournamentsAvailabilityConfig> {

        // Each call invokes both providers again and constructs a new config, so nothing is cached
        // at this level.
        override fun invoke(): TournamentsAvailabilityConfig = create(
            remoteConfigLoaderProvider.invoke(),
            tradingToolsAvailabilityConfigProvider.invoke(),
        )

        companion object {
            @JvmStatic
            fun create(
                remoteConfigLoader: RemoteConfigLoader,
                tradingToolsAvailabilityConfig: TradingToolsAvailabilityConfig,
            ): TournamentsAvailabilityConfig = createTradingToolsAvailability(
                remoteConfigLoader,
                tradingToolsAvailabilityConfig,
            )

            // Only stores the providers without invoking them, so no input is resolved until
            // invoke runs.
            @JvmStatic
            fun createProvider(
                remoteConfigLoader: DependencyProvider<RemoteConfigLoader>,
                tradingToolsAvailabilityConfig: DependencyProvider<TradingToolsAvailabilityConfig>,
            ): DependencyFactory<TournamentsAvailabilityConfig> = TradingToolsAvailabilityProvider(
                remoteConfigLoaderProvider = remoteConfigLoader,
                tradingToolsAvailabilityConfigProvider = tradingToolsAvailabilityConfig,
            )
        }
    }

    /**
     * Holds three providers and resolves them only when a repository is requested.
     */
    class TournamentsRepositoryProvider private constructor(
        private val scopeProvider: DependencyProvider<AppCoroutineScope>,
        private val tournamentsStorageProvider: DependencyProvider<TournamentStorage>,
        private val tournamentsLoaderProvider: DependencyProvider<TournamentsController>,
    ) : DependencyFactory<TournamentListRepository> {
        /**
         * The providers are invoked in argument order: scope, storage, then loader. If one throws,
         * no repository is built.
         */
        override fun invoke(): TournamentListRepository {
            return createTournamentsRepository(
                scope = scopeProvider.invoke(),
                tournamentsStorage = tournamentsStorageProvider.invoke(),
                tournamentsLoader = tournamentsLoaderProvider.invoke(),
            )
        }

        companion object {

            @JvmStatic
            fun createTournamentsRepository(
                scope: AppCoroutineScope,
                tournamentsStorage: TournamentStorage,
                tournamentsLoader: TournamentsController,
            ): TournamentListRepository {
                // Delegates to buildTournamentsRepository, so changes to the repository's
                // constructor arguments stay in the top-level function.
                return buildTournamentsRepository(
                    scope = scope,
                    tournamentsStorage = tournamentsStorage,
                    tournamentsLoader = tournamentsLoader,
                )
            }

            @JvmStatic
            fun createProvider(
                scopeProvider: DependencyProvider<AppCoroutineScope>,
                tournamentsStorageProvider: DependencyProvider<TournamentStorage>,
                tournamentsLoaderProvider: DependencyProvider<TournamentsController>,
            ): DependencyFactory<TournamentListRepository> {
                return TournamentsRepositoryProvider(
                    scopeProvider = scopeProvider,
                    tournamentsStorageProvider = tournamentsStorageProvider,
                    tournamentsLoaderProvider = tournamentsLoaderProvider,
                )
            }
        }
    }

    /**
     * Builds a TournamentsController from a provider of TradingApiServices. Other factories can
     * then depend on this one for their loader input.
     */
    class TournamentsLoaderProvider private constructor(
        private val apiServiceProvider: DependencyProvider<TradingApiServices>,
    ) : DependencyFactory<TournamentsController> {

        /**
         * Resolves the API services on every call and builds a new controller each time.
         */
        override fun invoke(): TournamentsController = create(
            apiServiceProvider = apiServiceProvider.invoke(),
        )

        companion object {
            @JvmStatic
            fun create(
                apiServiceProvider: TradingApiServices,
            ): TournamentsController = createTournamentsLoader(
                apiServiceProvider = apiServiceProvider,
            )

            // Only stores the provider, so the API services are not resolved until invoke runs.
            @JvmStatic
            fun createProvider(
                apiServiceProvider: DependencyProvider<TradingApiServices>,
            ): DependencyFactory<TournamentsController> = TournamentsLoaderProvider(
                apiServiceProvider = apiServiceProvider,
            )
        }
    }

}
