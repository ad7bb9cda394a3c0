/*
 * Builds the tournament layer's controllers, repositories, view models and mappers, either at once
 * from ready instances or lazily through nested factories fed by providers. Each top-level create
 * function passes its arguments by name into one constructor. Each nested factory holds one
 * provider per constructor argument; its invoke pulls a value from every provider and routes the
 * values through its companion create into the matching top-level function. Several outputs are
 * inputs of others: the API loader feeds the present repository, which together with the mapper
 * feeds the present controller, and the selected-tournament repository feeds the leaderboard
 * tracker.
 */
package app.tournaments.factory

import CoroutineScopes.CoroutineScope
import accounts.AccountManager
import android.content.Context
import app.cookies.TradingApiServices
import welbeLix.TradingDealsClient
import com.lorremex.trading.modules.tournaments.TournamentChangeMonitor
import com.lorremex.trading.modules.tournaments.TournamentLookup
import com.lorremex.trading.modules.tournaments.TournamentRebuyPoller
import com.lorremex.trading.modules.tournaments.TournamentStatusSeparator
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import com.lorremex.trading.modules.tournaments.TournamentTimerViewModel
import app.datetime.TimerFormatter
import trading.deals.DealInitManager
import trading.deals.DealsManager
import app.core.functional.Factory
import app.instances.TournamentBalanceController
import leaderboard.SelectedTournamentRepository
import app.tournament.leaderboard.TournamentLeaderboardTracker
import mappers.PresentMapper
import personal.callback.MoneyFormatter
import trading.tournament.presents.TournamentPresentController
import app.core.functional.Provider
import tournaments.PresentRepository
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository
import tournaments.TournamentPresentsRepository
import tournaments.TournamentSelection
import tournaments.TournamentWebSocketRepository
import tournaments.TournamentsController
import websockets.SocketClient

/**
 * Creates tournament-related components and the factories that build them
 * from providers.
 */
object TournamentFactory {
    
    // ========== MAIN TOURNAMENT COMPONENTS ==========
    
    fun createDealsTournamentStore(
        scope: CoroutineScope,
        dealsManager: DealsManager,
        accountTypeManager: AccountManager,
        tournamentRepository: TournamentSelection,
        dealsInitializeController: DealInitManager
    ): TournamentBalanceController = TournamentBalanceController(
        scope = scope,
        dealsManager = dealsManager,
        accountTypeManager = accountTypeManager,
        tournamentRepository = tournamentRepository,
        dealsInitializeController = dealsInitializeController
    )

    /**
     * Wraps the loader in a PresentRepository, renaming the argument to the constructor's
     * presentLoader parameter; the TournamentPresentsRepository it takes is what
     * createTournamentApiLoader returns.
     */
    fun createTournamentPresenter(
        tournamentPresentLoader: TournamentPresentsRepository
    ): PresentRepository = PresentRepository(
        presentLoader = tournamentPresentLoader
    )

    /**
     * The TournamentListRepository and TournamentTimelineStatusHelper types taken here are also
     * inputs of createTournamentsAvailabilityChecker, so one instance of each can serve both if
     * the callers pass the same objects.
     */
    fun createTournamentListViewModel(
        scope: CoroutineScope,
        timerFormatter: TimerFormatter,
        accountTypeManager: AccountManager,
        tournamentListRepository: TournamentListRepository,
        tournamentStatusUseCase: TournamentLookup,
        tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
    ): TournamentTimerViewModel = TournamentTimerViewModel(
        scope = scope,
        timerFormatter = timerFormatter,
        accountTypeManager = accountTypeManager,
        tournamentListRepository = tournamentListRepository,
        tournamentStatusUseCase = tournamentStatusUseCase,
        tournamentTimelineStatusHelper = tournamentTimelineStatusHelper
    )

    /**
     * Both clients are passed by name, so the order of the constructor's parameters cannot
     * misroute them even though the two arguments are close in purpose.
     */
    fun createTournamentWebSocketRepository(
        webSocketUseCase: TradingDealsClient,
        webSocketClient: SocketClient
    ): TournamentWebSocketRepository = TournamentWebSocketRepository(
        webSocketUseCase = webSocketUseCase,
        webSocketClient = webSocketClient
    )

    /**
     * Its result is the input that createTournamentPresenter expects.
     */
    fun createTournamentApiLoader(
        apiServiceProvider: TradingApiServices
    ): TournamentPresentsRepository = TournamentPresentsRepository(
        apiServiceProvider = apiServiceProvider
    )

    /**
     * The SelectedTournamentRepository argument is the type that
     * createSelectedTournamentRepository returns, so that function has to run first when wiring by
     * hand.
     */
    fun createSelectedTournamentStore(
        scope: CoroutineScope,
        webSocketClient: SocketClient,
        selectedTournamentRepository: SelectedTournamentRepository,
        accountTypeManager: AccountManager
    ): TournamentLeaderboardTracker = TournamentLeaderboardTracker(
        scope = scope,
        webSocketClient = webSocketClient,
        selectedTournamentRepository = selectedTournamentRepository,
        accountTypeManager = accountTypeManager
    )

    /**
     * The TournamentsController passed here under the name tournamentsLoader is the same type that
     * createSelectedTournamentRepository takes.
     */
    fun createTournamentStore(
        scope: CoroutineScope,
        tournamentsLoader: TournamentsController,
        tournamentListRepository: TournamentListRepository,
        tournamentStatusObserver: TournamentChangeMonitor
    ): TournamentStatusSeparator = TournamentStatusSeparator(
        scope = scope,
        tournamentsLoader = tournamentsLoader,
        tournamentListRepository = tournamentListRepository,
        tournamentStatusObserver = tournamentStatusObserver
    )

    /**
     * Combines a PresentRepository from createTournamentPresenter with a PresentMapper from
     * createTournamentMoneyMapper; the repository is handed over under the constructor name
     * presentRepository.
     */
    fun createTournamentPresentRepository(
        tournamentPresentRepository: PresentRepository,
        tournamentPresentMapper: PresentMapper
    ): TournamentPresentController = TournamentPresentController(
        presentRepository = tournamentPresentRepository,
        tournamentPresentMapper = tournamentPresentMapper
    )

    /**
     * Builds PresentMapper from an Android Context and the money formatter, both passed by name.
     */
    fun createTournamentMoneyMapper(
        context: Context,
        moneyFormatter: MoneyFormatter
    ): PresentMapper = PresentMapper(
        context = context,
        moneyFormatter = moneyFormatter
    )

    /**
     * Takes the same account manager, list repository and timeline helper types as
     * createTournamentListViewModel, plus the availability checker.
     */
    fun createTournamentsAvailabilityChecker(
        scope: CoroutineScope,
        accountTypeManager: AccountManager,
        tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
        tournamentListRepository: TournamentListRepository,
        tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
    ): TournamentRebuyPoller = TournamentRebuyPoller(
        scope = scope,
        accountTypeManager = accountTypeManager,
        tournamentsAvailabilityUseCase = tournamentsAvailabilityUseCase,
        tournamentListRepository = tournamentListRepository,
        tournamentTimelineStatusHelper = tournamentTimelineStatusHelper
    )

    // ========== SELECTED TOURNAMENT REPOSITORY ==========

    fun createSelectedTournamentRepository(
        tournamentsLoader: TournamentsController
    ): SelectedTournamentRepository = SelectedTournamentRepository(
        tournamentsLoader = tournamentsLoader
    )

    // ========== FACTORY CLASSES ==========

    class DealsTournamentFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val dealsManagerProvider: Provider<DealsManager>,
        private val accountTypeManagerProvider: Provider<AccountManager>,
        private val tournamentRepositoryProvider: Provider<TournamentSelection>,
        private val dealsInitializeControllerProvider: Provider<DealInitManager>
    ) : Factory<TournamentBalanceController> {

        // Invokes each provider once per call, left to right in the listed order, then builds
        // through the companion create. If a provider throws, the providers after it are not
        // invoked and nothing is built.
        override fun invoke(): TournamentBalanceController = create(
            scopeProvider(),
            dealsManagerProvider(),
            accountTypeManagerProvider(),
            tournamentRepositoryProvider(),
            dealsInitializeControllerProvider()
        )

        // Holds two create overloads that are told apart by argument types. Plain values build the
        // controller at once, while providers build this factory. The private constructor leaves
        // the second overload as the only way to get a factory.
        companion object {
            // The positional arguments here must keep the order of createDealsTournamentStore's
            // parameters. For example, swapping the account manager and the tournament selection
            // would not compile, because their types differ.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                dealsManager: DealsManager,
                accountTypeManager: AccountManager,
                tournamentRepository: TournamentSelection,
                dealsInitializeController: DealInitManager
            ): TournamentBalanceController = createDealsTournamentStore(
                scope, dealsManager, accountTypeManager, tournamentRepository, dealsInitializeController
            )

            // Only stores the five providers and invokes none of them. Each later invoke on the
            // returned factory asks every provider again.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                dealsManager: Provider<DealsManager>,
                accountTypeManager: Provider<AccountManager>,
                tournamentRepository: Provider<TournamentSelection>,
                dealsInitializeController: Provider<DealInitManager>
            ): Factory<TournamentBalanceController> = DealsTournamentFactory(
                scope, dealsManager, accountTypeManager, tournamentRepository, dealsInitializeController
            )
        }
    }

    /**
     * Keeps the single loader provider and resolves it only when the factory is invoked.
     */
    class TournamentPresentFactory private constructor(
        private val tournamentPresentLoaderProvider: Provider<TournamentPresentsRepository>
    ) : Factory<PresentRepository> {

        /**
         * Each call asks the provider again, so whether two PresentRepository objects share one
         * loader depends on the provider handed in.
         */
        override fun invoke(): PresentRepository = create(tournamentPresentLoaderProvider())

        /**
         * One overload builds directly from a loader and the other wraps a loader provider; the
         * parameter type alone selects between them.
         */
        companion object {
            // Delegates to createTournamentPresenter, so the constructor call lives in one place.
            @JvmStatic
            fun create(tournamentPresentLoader: TournamentPresentsRepository): PresentRepository =
                createTournamentPresenter(tournamentPresentLoader)

            // Does not call the provider; it only captures it for later invoke calls.
            @JvmStatic
            fun create(tournamentPresentLoader: Provider<TournamentPresentsRepository>): Factory<PresentRepository> = 
                TournamentPresentFactory(tournamentPresentLoader)
        }
    }

    /**
     * Holds one provider for each of the six constructor arguments of TournamentTimerViewModel.
     */
    class TournamentStatusFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val timerFormatterProvider: Provider<TimerFormatter>,
        private val accountTypeManagerProvider: Provider<AccountManager>,
        private val tournamentListRepositoryProvider: Provider<TournamentListRepository>,
        private val tournamentStatusUseCaseProvider: Provider<TournamentLookup>,
        private val tournamentTimelineStatusHelperProvider: Provider<TournamentTimelineStatusHelper>
    ) : Factory<TournamentTimerViewModel> {

        /**
         * Pulls all six dependencies in the listed order on every call. A scope provider that
         * yields a new scope each time would therefore give each view model its own scope.
         */
        override fun invoke(): TournamentTimerViewModel = create(
            scopeProvider(),
            timerFormatterProvider(),
            accountTypeManagerProvider(),
            tournamentListRepositoryProvider(),
            tournamentStatusUseCaseProvider(),
            tournamentTimelineStatusHelperProvider()
        )

        /**
         * Offers an immediate build from values or a deferred build from providers.
         */
        companion object {
            // Forwards positionally to createTournamentListViewModel, so the argument order here
            // mirrors that function's parameter list.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                timerFormatter: TimerFormatter,
                accountTypeManager: AccountManager,
                tournamentListRepository: TournamentListRepository,
                tournamentStatusUseCase: TournamentLookup,
                tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
            ): TournamentTimerViewModel = createTournamentListViewModel(
                scope, timerFormatter, accountTypeManager, tournamentListRepository,
                tournamentStatusUseCase, tournamentTimelineStatusHelper
            )

            // Stores the six providers without invoking any of them.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                timerFormatter: Provider<TimerFormatter>,
                accountTypeManager: Provider<AccountManager>,
                tournamentListRepository: Provider<TournamentListRepository>,
                tournamentStatusUseCase: Provider<TournamentLookup>,
                tournamentTimelineStatusHelper: Provider<TournamentTimelineStatusHelper>
            ): Factory<TournamentTimerViewModel> = TournamentStatusFactory(
                scope, timerFormatter, accountTypeManager, tournamentListRepository,
                tournamentStatusUseCase, tournamentTimelineStatusHelper
            )
        }
    }

    /**
     * Holds separate providers for the deals client and the socket client.
     */
    class TournamentWebSocketFactory private constructor(
        private val webSocketUseCaseProvider: Provider<TradingDealsClient>,
        private val webSocketClientProvider: Provider<SocketClient>
    ) : Factory<TournamentWebSocketRepository> {

        /**
         * Resolves the deals client before the socket client, following Kotlin's left-to-right
         * argument evaluation, then builds through the companion create.
         */
        override fun invoke(): TournamentWebSocketRepository = create(webSocketUseCaseProvider(), webSocketClientProvider())

        /**
         * Chooses an overload by whether the arguments are concrete clients or providers of them.
         */
        companion object {
            // Delegates to createTournamentWebSocketRepository with its arguments in that
            // function's parameter order.
            @JvmStatic
            fun create(
                webSocketUseCase: TradingDealsClient,
                webSocketClient: SocketClient
            ): TournamentWebSocketRepository = createTournamentWebSocketRepository(webSocketUseCase, webSocketClient)

            // Captures both providers; no client is obtained until the factory is invoked.
            @JvmStatic
            fun create(
                webSocketUseCase: Provider<TradingDealsClient>,
                webSocketClient: Provider<SocketClient>
            ): Factory<TournamentWebSocketRepository> = TournamentWebSocketFactory(webSocketUseCase, webSocketClient)
        }
    }

    /**
     * Its single field is a provider of the TradingApiServices instance, hence the doubled name.
     */
    class TournamentApiLoaderFactory private constructor(
        private val apiServiceProviderProvider: Provider<TradingApiServices>
    ) : Factory<TournamentPresentsRepository> {

        /**
         * Resolves the API services on each call, so every repository built gets whatever the
         * provider returns at that moment.
         */
        override fun invoke(): TournamentPresentsRepository = create(apiServiceProviderProvider())

        /**
         * The value overload builds now; the provider overload builds this factory.
         */
        companion object {
            // Delegates to createTournamentApiLoader.
            @JvmStatic
            fun create(apiServiceProvider: TradingApiServices): TournamentPresentsRepository =
                createTournamentApiLoader(apiServiceProvider)

            // Only stores the provider for later invoke calls.
            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Factory<TournamentPresentsRepository> = 
                TournamentApiLoaderFactory(apiServiceProvider)
        }
    }

    /**
     * The repository provider has to yield the type that SelectedTournamentRepositoryFactory
     * produces.
     */
    class SelectedTournamentFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val webSocketClientProvider: Provider<SocketClient>,
        private val selectedTournamentRepositoryProvider: Provider<SelectedTournamentRepository>,
        private val accountTypeManagerProvider: Provider<AccountManager>
    ) : Factory<TournamentLeaderboardTracker> {

        /**
         * Calls the four providers in the listed order, scope first, then builds the tracker.
         */
        override fun invoke(): TournamentLeaderboardTracker = create(
            scopeProvider(),
            webSocketClientProvider(),
            selectedTournamentRepositoryProvider(),
            accountTypeManagerProvider()
        )

        /**
         * Holds the immediate and deferred create overloads for the tracker.
         */
        companion object {
            // Forwards positionally to createSelectedTournamentStore, in that function's parameter
            // order.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                webSocketClient: SocketClient,
                selectedTournamentRepository: SelectedTournamentRepository,
                accountTypeManager: AccountManager
            ): TournamentLeaderboardTracker = createSelectedTournamentStore(
                scope, webSocketClient, selectedTournamentRepository, accountTypeManager
            )
            // Captures the four providers without calling them.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                webSocketClient: Provider<SocketClient>,
                selectedTournamentRepository: Provider<SelectedTournamentRepository>,
                accountTypeManager: Provider<AccountManager>
            ): Factory<TournamentLeaderboardTracker> = SelectedTournamentFactory(
                scope, webSocketClient, selectedTournamentRepository, accountTypeManager
            )
        }
    }

    /**
     * Holds providers for the Context and for the money formatter.
     */
    class TournamentMapperFactory private constructor(
        private val contextProvider: Provider<Context>,
        private val moneyFormatterProvider: Provider<MoneyFormatter>
    ) : Factory<PresentMapper> {

        /**
         * Resolves the Context and then the formatter on every call.
         */
        override fun invoke(): PresentMapper = create(contextProvider(), moneyFormatterProvider())

        /**
         * Chooses between immediate and deferred construction by parameter type.
         */
        companion object {
            // Delegates to createTournamentMoneyMapper.
            @JvmStatic
            fun create(context: Context, moneyFormatter: MoneyFormatter): PresentMapper =
                createTournamentMoneyMapper(context, moneyFormatter)

            // Captures both providers for later invoke calls.
            @JvmStatic
            fun create(
                context: Provider<Context>,
                moneyFormatter: Provider<MoneyFormatter>
            ): Factory<PresentMapper> = TournamentMapperFactory(context, moneyFormatter)
        }
    }

    /**
     * Builds TournamentStatusSeparator from four providers, one of which yields the
     * TournamentsController.
     */
    class TournamentsLoaderFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val tournamentsLoaderProvider: Provider<TournamentsController>,
        private val tournamentListRepositoryProvider: Provider<TournamentListRepository>,
        private val tournamentStatusObserverProvider: Provider<TournamentChangeMonitor>
    ) : Factory<TournamentStatusSeparator> {

        /**
         * Resolves the scope, controller, list repository and change monitor in that order, then
         * builds.
         */
        override fun invoke(): TournamentStatusSeparator = create(
            scopeProvider(),
            tournamentsLoaderProvider(),
            tournamentListRepositoryProvider(),
            tournamentStatusObserverProvider()
        )

        /**
         * Holds the immediate and deferred create overloads for the separator.
         */
        companion object {
            // Forwards positionally to createTournamentStore.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                tournamentsLoader: TournamentsController,
                tournamentListRepository: TournamentListRepository,
                tournamentStatusObserver: TournamentChangeMonitor
            ): TournamentStatusSeparator = createTournamentStore(
                scope, tournamentsLoader, tournamentListRepository, tournamentStatusObserver
            )

            // Captures the four providers without invoking them.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                tournamentsLoader: Provider<TournamentsController>,
                tournamentListRepository: Provider<TournamentListRepository>,
                tournamentStatusObserver: Provider<TournamentChangeMonitor>
            ): Factory<TournamentStatusSeparator> = TournamentsLoaderFactory(
                scope, tournamentsLoader, tournamentListRepository, tournamentStatusObserver
            )
        }
    }

    /**
     * Builds TournamentRebuyPoller from five providers.
     */
    class TournamentsAvailabilityFactory private constructor(
        private val scopeProvider: Provider<CoroutineScope>,
        private val accountTypeManagerProvider: Provider<AccountManager>,
        private val tournamentsAvailabilityUseCaseProvider: Provider<TournamentAvailabilityChecker>,
        private val tournamentListRepositoryProvider: Provider<TournamentListRepository>,
        private val tournamentTimelineStatusHelperProvider: Provider<TournamentTimelineStatusHelper>
    ) : Factory<TournamentRebuyPoller> {

        /**
         * Calls the five providers in the listed order on each invoke. A failure in any one of
         * them stops the build before the later providers run.
         */
        override fun invoke(): TournamentRebuyPoller = create(
            scopeProvider(),
            accountTypeManagerProvider(),
            tournamentsAvailabilityUseCaseProvider(),
            tournamentListRepositoryProvider(),
            tournamentTimelineStatusHelperProvider()
        )

        /**
         * Holds the immediate and deferred create overloads for the poller.
         */
        companion object {
            // Forwards positionally to createTournamentsAvailabilityChecker, in that function's
            // parameter order.
            @JvmStatic
            fun create(
                scope: CoroutineScope,
                accountTypeManager: AccountManager,
                tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
                tournamentListRepository: TournamentListRepository,
                tournamentTimelineStatusHelper: TournamentTimelineStatusHelper
            ): TournamentRebuyPoller = createTournamentsAvailabilityChecker(
                scope, accountTypeManager, tournamentsAvailabilityUseCase, 
                tournamentListRepository, tournamentTimelineStatusHelper
            )

            // Captures the five providers for later use.
            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                accountTypeManager: Provider<AccountManager>,
                tournamentsAvailabilityUseCase: Provider<TournamentAvailabilityChecker>,
                tournamentListRepository: Provider<TournamentListRepository>,
                tournamentTimelineStatusHelper: Provider<TournamentTimelineStatusHelper>
            ): Factory<TournamentRebuyPoller> = TournamentsAvailabilityFactory(
                scope, accountTypeManager, tournamentsAvailabilityUseCase,
                tournamentListRepository, tournamentTimelineStatusHelper
            )
        }
    }

    /**
     * Takes a PresentRepository provider and a PresentMapper provider, which match by type what
     * TournamentPresentFactory and TournamentMapperFactory produce.
     */
    class TournamentPresentRepositoryFactory private constructor(
        private val tournamentPresentRepositoryProvider: Provider<PresentRepository>,
        private val tournamentPresentMapperProvider: Provider<PresentMapper>
    ) : Factory<TournamentPresentController> {

        /**
         * Resolves the repository before the mapper on each call.
         */
        override fun invoke(): TournamentPresentController = create(
            tournamentPresentRepositoryProvider(),
            tournamentPresentMapperProvider()
        )

        /**
         * Holds the immediate and deferred overloads for the controller.
         */
        companion object {
            // Forwards to createTournamentPresentRepository.
            @JvmStatic
            fun create(
                tournamentPresentRepository: PresentRepository,
                tournamentPresentMapper: PresentMapper
            ): TournamentPresentController = createTournamentPresentRepository(
                tournamentPresentRepository, tournamentPresentMapper
            )

            // Captures both providers without invoking them.
            @JvmStatic
            fun create(
                tournamentPresentRepository: Provider<PresentRepository>,
                tournamentPresentMapper: Provider<PresentMapper>
            ): Factory<TournamentPresentController> = TournamentPresentRepositoryFactory(
                tournamentPresentRepository, tournamentPresentMapper
            )
        }
    }

    // ========== SELECTED TOURNAMENT REPOSITORY FACTORY ==========

    class SelectedTournamentRepositoryFactory private constructor(
        private val loaderProvider: Provider<TournamentsController>
    ) : Factory<SelectedTournamentRepository> {

        /**
         * Resolves the TournamentsController on every call and builds a
         * SelectedTournamentRepository from it.
         */
        override fun invoke(): SelectedTournamentRepository = create(loaderProvider())

        /**
         * The value overload builds now; the provider overload builds this factory.
         */
        companion object {
            // Delegates to createSelectedTournamentRepository.
            @JvmStatic
            fun create(tournamentsLoader: TournamentsController): SelectedTournamentRepository =
                createSelectedTournamentRepository(tournamentsLoader)

            // Captures the provider only; it is first called when the returned factory is invoked.
            @JvmStatic
            fun create(tournamentsLoader: Provider<TournamentsController>): Factory<SelectedTournamentRepository> = 
                SelectedTournamentRepositoryFactory(tournamentsLoader)
        }
    }
}
