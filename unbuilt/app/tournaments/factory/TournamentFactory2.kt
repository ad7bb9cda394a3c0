/*
 * Builds the tournament module's objects by passing each argument straight to a constructor and
 * returning the new instance. Four of those builders are also wrapped by nested classes that
 * implement DependencyFactory over DependencySource inputs. Each wrapper stores only its sources
 * and resolves them when invoke is called. It then sends the resolved values back through its
 * companion function to the matching builder on TournamentFactory2, so object creation is put off
 * until a caller asks for it. No state is shared between calls, and each invoke builds a fresh
 * instance.
 */
package app.tournaments.factory

import accounts.AccountManager
import android.content.Context
import app.core.functional.DependencyFactory
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import app.payments.config.PaymentsAvailabilityUseCase
import app.socket4.WebSocketClient
import app.status.StatusStore as StatusStore2
import banners.TournamentBanner
import com.lorremex.trading.modules.tournaments.TournamentCertificateUseCase
import com.lorremex.trading.modules.tournaments.TournamentChangeMonitor
import com.lorremex.trading.modules.tournaments.TournamentLookup
import com.lorremex.trading.modules.tournaments.TournamentStatusSeparator
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import currency.CurrencyRepository
import features.FeatureToggle
import images.ImageLoader
import injection.DependencySource
import participation.TournamentParticipation
import participation.TournamentParticipationMapper
import reviewermode.ReviewerModeAvailabilityUseCase
import tournament.registration.TournamentRegistrationMapper
import tournament.registration.TournamentsPresenter
import tournaments.TournamentAvailabilityChecker
import tournaments.TournamentListRepository
import tournaments.TournamentsAvailabilityConfig
import tournaments.TournamentsController

/** Creates the tournament dependencies and the factories that build them lazily from their sources. */
object TournamentFactory2 {

    /**
     * Returns a new TournamentParticipation made from the mapper and the timeline helper, in that
     * order. The timeline helper can come from createTimelineStatusHelper or from
     * TournamentTimelineProvider.
     */
    fun createParticipationHelper(
        tournamentParticipationMapper: TournamentParticipationMapper,
        tournamentTimelineStatusHelper: TournamentTimelineStatusHelper,
    ): TournamentParticipation {
        return TournamentParticipation(tournamentParticipationMapper, tournamentTimelineStatusHelper)
    }

    /**
     * Each call builds a separate helper around the given time provider, so two calls never share
     * an instance.
     */
    fun createTimelineStatusHelper(serverTimeProvider: ServerTimeProvider): TournamentTimelineStatusHelper {
        return TournamentTimelineStatusHelper(serverTimeProvider)
    }

    /**
     * All six arguments go to the constructor in the order they are declared. The last one is an
     * AccountManager, even though the parameter is named accountTypeManager.
     */
    fun createTournamentRegistrationMapper(
        context: Context,
        imageLoader: ImageLoader,
        moneyFormatter: MoneyFormatter,
        currencyRepository: CurrencyRepository,
        tournamentCertificateUseCase: TournamentCertificateUseCase,
        accountTypeManager: AccountManager,
    ): TournamentRegistrationMapper {
        return TournamentRegistrationMapper(context, imageLoader, moneyFormatter, currencyRepository, tournamentCertificateUseCase, accountTypeManager)
    }

    /**
     * Wraps the client in a new TournamentChangeMonitor. TournamentSocketProvider calls this as
     * its deferred path.
     */
    fun createTournamentSocket(webSocketClient: WebSocketClient): TournamentChangeMonitor {
        return TournamentChangeMonitor(webSocketClient)
    }

    /**
     * Returns a new TournamentParticipationMapper. That mapper is the first argument that
     * createParticipationHelper needs.
     */
    fun createParticipationMapper(
        context: Context,
        moneyFormatter: MoneyFormatter,
        timerFormatter: TimerFormatter,
        currencyRepository: CurrencyRepository,
    ): TournamentParticipationMapper {
        return TournamentParticipationMapper(context, moneyFormatter, timerFormatter, currencyRepository)
    }

    /**
     * The constructor's parameters are positional, so the five collaborators must stay in this
     * order. TournamentsStateProvider relies on this order when it forwards its resolved values
     * here.
     */
    fun createTournamentsState(
        tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
        featureToggle: FeatureToggle,
        statusUseCase: StatusStore2,
    ): TournamentAvailabilityChecker {
        return TournamentAvailabilityChecker(tournamentsAvailabilityConfig, paymentsAvailabilityUseCase, reviewerModeAvailabilityUseCase, featureToggle, statusUseCase)
    }

    /**
     * Takes a TournamentStatusSeparator and returns a new TournamentLookup built around it.
     */
    fun createStatusSeparator(tournamentStatusSeparator: TournamentStatusSeparator): TournamentLookup {
        return TournamentLookup(tournamentStatusSeparator)
    }

    /**
     * Builds a TournamentsPresenter from the loader and the repository. No nested provider in this
     * object defers this call.
     */
    fun createTournamentsController(
        tournamentsLoader: TournamentsController,
        tournamentsRepository: TournamentListRepository,
    ): TournamentsPresenter {
        return TournamentsPresenter(tournamentsLoader, tournamentsRepository)
    }

    /**
     * Returns a new TournamentBanner each time, made from the context, the money formatter and the
     * currency repository.
     */
    fun createTournamentBanner(
        context: Context,
        moneyFormatter: MoneyFormatter,
        currencyRepository: CurrencyRepository,
    ): TournamentBanner {
        return TournamentBanner(context, moneyFormatter, currencyRepository)
    }

    /**
     * The constructor is private, so instances can only come from createProvider. Only the source
     * is kept, so no WebSocketClient is fetched until invoke runs.
     */
    class TournamentSocketProvider private constructor(
        private val provider: DependencySource<WebSocketClient>,
    ) : DependencyFactory<TournamentChangeMonitor> {
        companion object {
            @JvmStatic
            fun createTournamentSocket(webSocketClient: WebSocketClient): TournamentChangeMonitor {
                return TournamentFactory2.createTournamentSocket(webSocketClient)
            }

            /**
             * Saves the source without calling it. Building the provider therefore costs nothing
             * and cannot fail because of the source.
             */
            @JvmStatic
            fun createProvider(webSocketClient: DependencySource<WebSocketClient>)
            : DependencyFactory<TournamentChangeMonitor> {
                return TournamentSocketProvider(webSocketClient)
            }
        }

        /**
         * Each call asks the source for a client and builds a new monitor from it. Two calls give
         * two monitors even when the source returns the same client both times.
         */
        override fun invoke(): TournamentChangeMonitor {
            val webSocketClient = provider.invoke()
            return createTournamentSocket(webSocketClient)
        }
    }

    /**
     * Works the same way as TournamentSocketProvider: it holds the separator source and builds a
     * TournamentLookup only when invoked.
     */
    class TournamentStatusProvider private constructor(
        private val provider: DependencySource<TournamentStatusSeparator>,
    ) : DependencyFactory<TournamentLookup> {
        companion object {
            @JvmStatic
            fun createTournamentStatus(tournamentStatusSeparator: TournamentStatusSeparator): TournamentLookup {
                return TournamentFactory2.createStatusSeparator(tournamentStatusSeparator)
            }

            /**
             * Returns the wrapper without resolving the source, so the separator is not needed
             * until invoke runs.
             */
            @JvmStatic
            fun createProvider(tournamentStatusSeparator: DependencySource<TournamentStatusSeparator>)
            : DependencyFactory<TournamentLookup> {
                return TournamentStatusProvider(tournamentStatusSeparator)
            }
        }

        /**
         * Fetches the separator when this is called and wraps it in a new TournamentLookup by way
         * of createStatusSeparator.
         */
        override fun invoke(): TournamentLookup {
            val tournamentStatusSeparator = provider.invoke()
            return createTournamentStatus(tournamentStatusSeparator)
        }
    }

    /**
     * Puts off building the timeline helper until invoke. The ServerTimeProvider is taken from its
     * source at that time, not when the provider is created.
     */
    class TournamentTimelineProvider private constructor(
        private val provider: DependencySource<ServerTimeProvider>,
    ) : DependencyFactory<TournamentTimelineStatusHelper> {
        companion object {
            @JvmStatic
            fun createTournamentTimelineStatus(serverTimeProvider: ServerTimeProvider): TournamentTimelineStatusHelper {
                return TournamentFactory2.createTimelineStatusHelper(serverTimeProvider)
            }

            /**
             * Only stores the source. Nothing is resolved until invoke is called.
             */
            @JvmStatic
            fun createProvider(serverTimeProvider: DependencySource<ServerTimeProvider>)
            : DependencyFactory<TournamentTimelineStatusHelper> {
                return TournamentTimelineProvider(serverTimeProvider)
            }
        }

        /**
         * Each call fetches the time provider again, so a source that returns different objects
         * gives helpers tied to different time providers.
         */
        override fun invoke(): TournamentTimelineStatusHelper {
            val serverTimeProvider = provider.invoke()
            return createTournamentTimelineStatus(serverTimeProvider)
        }
    }

    /**
     * Holds five separate sources, one for each constructor argument of
     * TournamentAvailabilityChecker. The field names do not match the parameter names of
     * createProvider: for example, featureToggle is stored as tournamentsAllowedProvider.
     */
    class TournamentsStateProvider private constructor(
        private val tournamentsAvailabilityProvider: DependencySource<TournamentsAvailabilityConfig>,
        private val paymentsAvailabilityProvider: DependencySource<PaymentsAvailabilityUseCase>,
        private val reviewerModeProvider: DependencySource<ReviewerModeAvailabilityUseCase>,
        private val tournamentsAllowedProvider: DependencySource<FeatureToggle>,
        private val statusProvider: DependencySource<StatusStore2>,
    ) : DependencyFactory<TournamentAvailabilityChecker> {
        companion object {
            @JvmStatic
            fun createTournamentsState(
                tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
                paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
                reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
                featureToggle: FeatureToggle,
                statusUseCase: StatusStore2,
            ): TournamentAvailabilityChecker {
                return TournamentFactory2.createTournamentsState(tournamentsAvailabilityConfig, paymentsAvailabilityUseCase, reviewerModeAvailabilityUseCase, featureToggle, statusUseCase)
            }

            /**
             * Arguments are stored by position. Passing two sources of the same type in swapped
             * slots would compile but would not build the intended checker.
             */
            @JvmStatic
            fun createProvider(
                tournamentsAvailabilityConfig: DependencySource<TournamentsAvailabilityConfig>,
                paymentsAvailabilityUseCase: DependencySource<PaymentsAvailabilityUseCase>,
                reviewerModeAvailabilityUseCase: DependencySource<ReviewerModeAvailabilityUseCase>,
                featureToggle: DependencySource<FeatureToggle>,
                statusUseCase: DependencySource<StatusStore2>,
            ): DependencyFactory<TournamentAvailabilityChecker> {
                return TournamentsStateProvider(tournamentsAvailabilityConfig, paymentsAvailabilityUseCase, reviewerModeAvailabilityUseCase, featureToggle, statusUseCase)
            }
        }

        /**
         * The sources are resolved one after another in the order they were declared, before the
         * constructor runs. If the third source throws, the first two have already been called,
         * the last two are never called, and no checker is built.
         */
        override fun invoke(): TournamentAvailabilityChecker {
            val tournamentsAvailabilityConfig = tournamentsAvailabilityProvider.invoke()
            val paymentsAvailabilityUseCase = paymentsAvailabilityProvider.invoke()
            val reviewerModeAvailabilityUseCase = reviewerModeProvider.invoke()
            val featureToggle = tournamentsAllowedProvider.invoke()
            val statusUseCase = statusProvider.invoke()
            // Sends the resolved values back through the companion function in the order that
            // TournamentFactory2.createTournamentsState expects.
            return createTournamentsState(
                tournamentsAvailabilityConfig,
                paymentsAvailabilityUseCase,
                reviewerModeAvailabilityUseCase,
                featureToggle,
                statusUseCase,
            )
        }
    }
}
