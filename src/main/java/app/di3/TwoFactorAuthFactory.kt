/*
 * Connects the two-factor types to the Metro graph. Each provide function builds one object from
 * its arguments. Each nested Factory class holds Providers for those arguments, resolves them on
 * every invoke, and passes them to its companion create, which calls the matching provide
 * function. In a chain, TradingApiServices becomes a TwoFactorAuthLoader, which becomes an
 * AccountState, which together with a ServerTimeProvider becomes a TwoFactorVerifier. Nothing here
 * caches, so each invoke builds a new object.
 */
package app.di3

import app.cookies.TradingApiServices
import app.auth.twofactor3.TwoFactorAuthLoader
import app.auth.twofactor3.TwoFactorEnabledChecker
import app.auth.twofactor2.AccountState
import app.auth.twofactor2.TwoFactorVerifier
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain
import app.logo.ServerTimeProvider

internal object TwoFactorAuthFactory {
    fun provideTwoFactorSession(twoFactorAuthLoader: TwoFactorAuthLoader): AccountState =
        AccountState(twoFactorAuthLoader)

    /**
     * The second parameter has type AccountState, the type provideTwoFactorSession returns, so the
     * loader-backed state reaches the verifier through this function.
     */
    fun provideTwoFactorVerifier(
        serverTimeProvider: ServerTimeProvider,
        twoFactorAuthTokenRepository: AccountState
    ): TwoFactorVerifier = TwoFactorVerifier(serverTimeProvider, twoFactorAuthTokenRepository)

    fun provideTwoFactorAuthLoader(apiServiceProvider: TradingApiServices): TwoFactorAuthLoader =
        TwoFactorAuthLoader(apiServiceProvider)

    /**
     * Remote config and reviewer mode are only passed to the constructor here and are never read.
     */
    fun provideTwoFactorEnabledChecker(
        remoteConfigLoader: RemoteConfig,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): TwoFactorEnabledChecker = TwoFactorEnabledChecker(remoteConfigLoader, reviewerModeAvailabilityUseCase)

    /**
     * Produces AccountState instances from a TwoFactorAuthLoader that is resolved on each
     * invoke.
     */
    class TwoFactorAuthProvider private constructor(
        private val twoFactorAuthLoaderProvider: Provider<TwoFactorAuthLoader>
    ) : Factory<AccountState> {
        // The loader Provider is called on every invoke, so whether AccountStates share one loader
        // depends on how that Provider was built, not on this class.
        override fun invoke(): AccountState = create(twoFactorAuthLoaderProvider())

        companion object {
            @JvmStatic
            fun createProvider(
                twoFactorAuthLoader: Provider<TwoFactorAuthLoader>
            ): Factory<AccountState> {
                // The constructor is private, so instances come only from this method or from
                // Metro-generated code calling it.
                return TwoFactorAuthProvider(twoFactorAuthLoader)
            }

            @JvmStatic
            fun create(twoFactorAuthLoader: TwoFactorAuthLoader): AccountState {
                return TwoFactorAuthFactory.provideTwoFactorSession(twoFactorAuthLoader)
            }
        }
    }

    /**
     * This class produces a TwoFactorAuthLoader, not an API service. Each invoke resolves
     * TradingApiServices and passes it to provideTwoFactorAuthLoader.
     */
    class ApiServiceProvider private constructor(
        private val apiServiceProvider: Provider<TradingApiServices>
    ) : Factory<TwoFactorAuthLoader> {
        override fun invoke(): TwoFactorAuthLoader = create(apiServiceProvider())

        companion object {
            @JvmStatic
            fun createProvider(
                apiServiceProvider: Provider<TradingApiServices>
            ): Factory<TwoFactorAuthLoader> {
                return ApiServiceProvider(apiServiceProvider)
            }

            @JvmStatic
            fun create(apiServiceProvider: TradingApiServices): TwoFactorAuthLoader {
                return TwoFactorAuthFactory.provideTwoFactorAuthLoader(apiServiceProvider)
            }
        }
    }

    class TwoFactorEnabledCheckerProvider private constructor(
        private val remoteConfigLoaderProvider: Provider<RemoteConfig>,
        private val reviewerModeUseCaseProvider: Provider<ReviewerModeDomain>
    ) : Factory<TwoFactorEnabledChecker> {
        /**
         * Both Providers are resolved on every invoke, in argument order, before the checker is
         * constructed.
         */
        override fun invoke(): TwoFactorEnabledChecker {
            return create(
                remoteConfigLoader = remoteConfigLoaderProvider(),
                reviewerModeAvailabilityUseCase = reviewerModeUseCaseProvider()
            )
        }

        companion object {
            @JvmStatic
            fun createProvider(
                remoteConfigLoader: Provider<RemoteConfig>,
                reviewerModeAvailabilityUseCase: Provider<ReviewerModeDomain>
            ): Factory<TwoFactorEnabledChecker> {
                return TwoFactorEnabledCheckerProvider(remoteConfigLoader, reviewerModeAvailabilityUseCase)
            }

            @JvmStatic
            fun create(
                remoteConfigLoader: RemoteConfig,
                reviewerModeAvailabilityUseCase: ReviewerModeDomain
            ): TwoFactorEnabledChecker {
                // Routing through the provide function keeps the constructor call in one place for
                // both the direct and the provider paths.
                return TwoFactorAuthFactory.provideTwoFactorEnabledChecker(remoteConfigLoader, reviewerModeAvailabilityUseCase)
            }
        }
    }
}
