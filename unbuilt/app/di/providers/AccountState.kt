/*
 * Builds five injectable objects, each through a nested factory that holds two InjectedProvider
 * references and resolves them only when invoked. Every factory follows one path: provider() wraps
 * the two providers in a new factory, invoke() calls both providers and passes the results to the
 * companion create(), and create() returns whatever its provide function returns for them. Because
 * create() accepts already-resolved dependencies, a caller holding real instances can build the
 * result without any provider. A factory keeps no state beyond its two providers, so each invoke()
 * call resolves both providers again and calls create() again.
 */
package app.di.providers

import app.blitz.BlitzDealTimer
import app.coupons.CouponsPresentsState
import app.coupons.CouponsPresentsUseCase
import app.coupons2.CouponsUseCase
import app.deals.BlitzDealUseCase
import app.factories.InjectedFactory
import app.investment.ui.TradeLimitsFormatter
import app.di.providers.InjectedProvider
import app.logo.ServerTimeProvider
import app.logout.LogoutSessionUseCase
import app.payments.model.ErrorTranslator
import app.trading.SessionExpiryChecker
import app.trading.deals2.TranslateLimits
import auth.keystore.AuthTokenUseCase
import kotlin.jvm.JvmStatic
import trading.tournament.presents.TournamentPresentController

// Nested provider factories that build coupons, session, translation and blitz-deal objects
// from their injected use cases.
object AccountState {

    /**
     * The private constructor means instances come only from provider(), so the two providers are
     * always supplied as a pair.
     */
    class CouponsPresentsFactory private constructor(
        private val couponsUseCase: InjectedProvider<CouponsUseCase>,
        private val tournamentPresentsUseCase: InjectedProvider<TournamentPresentController>,
    ) : InjectedFactory<CouponsPresentsState> {
        /**
         * Kotlin evaluates arguments left to right, so couponsUseCase is resolved before
         * tournamentPresentsUseCase; a provider that throws stops the build before create() runs.
         */
        override fun invoke(): CouponsPresentsState {
            return create(
                couponsUseCase.invoke(),
                tournamentPresentsUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                couponsUseCase: CouponsUseCase,
                tournamentPresentsUseCase: TournamentPresentController,
            ): CouponsPresentsState {
                // The CouponsPresentsState comes straight from provideCouponPresentsLoader; this
                // factory adds no checks or caching around it.
                return provideCouponPresentsLoader(
                    couponsUseCase,
                    tournamentPresentsUseCase
                )
            }

            @JvmStatic
            fun provider(
                couponsUseCase: InjectedProvider<CouponsUseCase>,
                tournamentPresentsUseCase: InjectedProvider<TournamentPresentController>,
            ): InjectedFactory<CouponsPresentsState> {
                // Only stores the providers; nothing is resolved here, so dependencies are first
                // requested on the first invoke().
                return CouponsPresentsFactory(
                    couponsUseCase = couponsUseCase,
                    tournamentPresentsUseCase = tournamentPresentsUseCase
                )
            }
        }
    }

    /**
     * Takes the same two inputs as CouponsPresentsFactory but yields a CouponsPresentsUseCase
     * rather than a CouponsPresentsState, so the two must not be swapped when registering
     * bindings.
     */
    class CouponsTournamentFactory private constructor(
        private val couponsUseCase: InjectedProvider<CouponsUseCase>,
        private val tournamentPresentsUseCase: InjectedProvider<TournamentPresentController>,
    ) : InjectedFactory<CouponsPresentsUseCase> {
        override fun invoke(): CouponsPresentsUseCase {
            return create(
                couponsUseCase.invoke(),
                tournamentPresentsUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                couponsUseCase: CouponsUseCase,
                tournamentPresentsUseCase: TournamentPresentController,
            ): CouponsPresentsUseCase {
                // Delegates to provideCouponPresentsUseCase, whose argument order matches the
                // constructor: coupons first, tournament presents second.
                return provideCouponPresentsUseCase(
                    couponsUseCase,
                    tournamentPresentsUseCase
                )
            }

            @JvmStatic
            fun provider(
                couponsUseCase: InjectedProvider<CouponsUseCase>,
                tournamentPresentsUseCase: InjectedProvider<TournamentPresentController>,
            ): InjectedFactory<CouponsPresentsUseCase> {
                return CouponsTournamentFactory(
                    couponsUseCase = couponsUseCase,
                    tournamentPresentsUseCase = tournamentPresentsUseCase
                )
            }
        }
    }

    /**
     * Produces a SessionExpiryChecker from an auth token use case and a logout use case; the token
     * provider is resolved first in invoke().
     */
    class AuthLogoutFactory private constructor(
        private val authTokenUseCase: InjectedProvider<AuthTokenUseCase>,
        private val logoutSessionUseCase: InjectedProvider<LogoutSessionUseCase>,
    ) : InjectedFactory<SessionExpiryChecker> {
        override fun invoke(): SessionExpiryChecker {
            return create(
                authTokenUseCase.invoke(),
                logoutSessionUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                authTokenUseCase: AuthTokenUseCase,
                logoutSessionUseCase: LogoutSessionUseCase,
            ): SessionExpiryChecker {
                // The result is whatever provideSessionManager returns for the two resolved use
                // cases.
                return provideSessionManager(
                    authTokenUseCase,
                    logoutSessionUseCase
                )
            }

            @JvmStatic
            fun provider(
                authTokenUseCase: InjectedProvider<AuthTokenUseCase>,
                logoutSessionUseCase: InjectedProvider<LogoutSessionUseCase>,
            ): InjectedFactory<SessionExpiryChecker> {
                // Named arguments bind each provider to its property, so reordering the
                // constructor parameters would not silently swap them here.
                return AuthLogoutFactory(
                    authTokenUseCase = authTokenUseCase,
                    logoutSessionUseCase = logoutSessionUseCase
                )
            }
        }
    }

    /**
     * The translateHelper property holds an ErrorTranslator and investmentsLimitsUseCase holds a
     * TradeLimitsFormatter; the names do not match their types, so go by the types when wiring.
     */
    class TranslateLimitsFactory private constructor(
        private val translateHelper: InjectedProvider<ErrorTranslator>,
        private val investmentsLimitsUseCase: InjectedProvider<TradeLimitsFormatter>,
    ) : InjectedFactory<TranslateLimits> {
        override fun invoke(): TranslateLimits {
            return create(
                translateHelper.invoke(),
                investmentsLimitsUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                translateHelper: ErrorTranslator,
                investmentsLimitsUseCase: TradeLimitsFormatter,
            ): TranslateLimits {
                // Passes the translator first and the formatter second to provideTranslateUseCase.
                return provideTranslateUseCase(
                    translateHelper,
                    investmentsLimitsUseCase
                )
            }

            @JvmStatic
            fun provider(
                translateHelper: InjectedProvider<ErrorTranslator>,
                investmentsLimitsUseCase: InjectedProvider<TradeLimitsFormatter>,
            ): InjectedFactory<TranslateLimits> {
                return TranslateLimitsFactory(
                    translateHelper = translateHelper,
                    investmentsLimitsUseCase = investmentsLimitsUseCase
                )
            }
        }
    }

    /**
     * Yields a BlitzDealTimer built from a ServerTimeProvider and a BlitzDealUseCase.
     */
    class ServerTimeBlitzDealFactory private constructor(
        private val serverTimeProvider: InjectedProvider<ServerTimeProvider>,
        private val blitzDealUseCase: InjectedProvider<BlitzDealUseCase>,
    ) : InjectedFactory<BlitzDealTimer> {
        /**
         * The server time provider is resolved before the blitz deal use case, each time this
         * factory is invoked.
         */
        override fun invoke(): BlitzDealTimer {
            return create(
                serverTimeProvider.invoke(),
                blitzDealUseCase.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                serverTimeProvider: ServerTimeProvider,
                blitzDealUseCase: BlitzDealUseCase,
            ): BlitzDealTimer {
                // Returns the timer from provideBlitzDealTimer unchanged.
                return provideBlitzDealTimer(
                    serverTimeProvider,
                    blitzDealUseCase
                )
            }

            @JvmStatic
            fun provider(
                serverTimeProvider: InjectedProvider<ServerTimeProvider>,
                blitzDealUseCase: InjectedProvider<BlitzDealUseCase>,
            ): InjectedFactory<BlitzDealTimer> {
                // Like the other provider() methods, this returns a fresh factory on each call;
                // two calls give two separate factory objects wrapping the same providers.
                return ServerTimeBlitzDealFactory(
                    serverTimeProvider = serverTimeProvider,
                    blitzDealUseCase = blitzDealUseCase
                )
            }
        }
    }
}
