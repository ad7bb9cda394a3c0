/*
 * Turns a BoConfigSync config stream into a stream of trading-enabled flags, and offers a provider
 * that builds a new instance from a supplied repository provider each time it is invoked.
 */
package app.config

import app.core.functional.ProviderContracts
import app.core.functional.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TradingEnabledFlow(
    boConfigRepository: BoConfigSync,
) {

    // Trading counts as enabled while no config is available.
    val tradingEnabled: Flow<Boolean> = boConfigRepository.configFlow.map { config ->
        config?.isTradingEnabled ?: true
    }

    /**
     * The constructor is private, so instances come only from createProvider; each invoke asks the
     * wrapped provider for a repository and returns a fresh TradingEnabledFlow rather than a
     * shared one.
     */
    class ProviderImpl private constructor(
        private val repositoryProvider: Provider<BoConfigSync>,
    ): ProviderContracts.Provider<TradingEnabledFlow> {

        override fun invoke(): TradingEnabledFlow {
            return create(
                boConfigRepository = repositoryProvider(),
            )
        }

        companion object {
            /**
             * Used by invoke as well, so it is the single place a TradingEnabledFlow is
             * constructed.
             */
            @JvmStatic
            fun create(
                boConfigRepository: BoConfigSync,
            ): TradingEnabledFlow {
                return TradingEnabledFlow(
                    boConfigRepository = boConfigRepository,
                )
            }

            @JvmStatic
            fun createProvider(
                boConfigRepository: Provider<BoConfigSync>,
            ): ProviderContracts.Provider<TradingEnabledFlow> {
                return ProviderImpl(
                    repositoryProvider = boConfigRepository,
                )
            }
        }

    }
}
