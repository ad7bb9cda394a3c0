/*
 * Builds instances of SocialDealConverter, DealStateMapper, PrivoDorDealsManager,
 * PrivoDorDealsUseCase and TradingToolObserver, each through a Factory. For a factory with inputs,
 * its companion provider() wraps one InjectedValue per constructor argument. Its invoke() resolves
 * those values and hands them to the companion create(). create() then forwards to the matching
 * new… function, which calls the constructor. The no-argument factories are singleton objects that
 * skip the resolve step. Some factories take inputs whose types are produced by other factories
 * here: the manager takes DealStateMapper and PrivoDorDealsUseCase, and the use case takes
 * SocialDealConverter.
 */
package seltelio

import app.di3.AppScope
import featuretoggle.FeatureToggle
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider as InjectedValue
import servertime.ServerTimeProvider
import fVCNzay7EAd5je6VWDrInCTEH6.AssetSelectionController
import fVCNzay7EAd5je6VWDrInCTEH6.DealStateMapper
import fVCNzay7EAd5je6VWDrInCTEH6.SocialDealConverter
import fVCNzay7EAd5je6VWDrInCTEH6.SocialDealFeed
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsManager
import fVCNzay7EAd5je6VWDrInCTEH6.PrivoDorDealsUseCase
import app.di3.TabManager
import toolobserver.TradingToolObserver
import tradingtool.TradingTool

// Builds the social trading deals dependencies; each Provider class lazily resolves its inputs on invoke().
object PrivoDorDradaNix {
    /**
     * Takes no inputs, so any caller can build a SocialDealConverter directly without going
     * through a factory.
     */
    fun newSocialDealStateMapper() : SocialDealConverter {
        return SocialDealConverter()
    }

    /**
     * Holds no state, so one shared object can serve every request; each invoke() still returns a
     * fresh SocialDealConverter.
     */
    object SocialDealStateMapperProvider : Factory<SocialDealConverter> {
        override fun invoke(): SocialDealConverter {
            return SocialDealStateMapperProvider.create()
        }

        @JvmStatic
        fun create(): SocialDealConverter {
            return newSocialDealStateMapper()
        }

        /**
         * Returns the singleton itself rather than a new wrapper, so every caller gets the same
         * Factory instance.
         */
        @JvmStatic
        fun provider(): Factory<SocialDealConverter> {
            return SocialDealStateMapperProvider
        }
    }

    /**
     * Arguments are passed positionally, so their order here must match the
     * PrivoDorDealsManager constructor.
     */
    fun newPrivoDorDealsManager(scope: AppScope, socialDealLabelMapper: DealStateMapper, privoDorDealsCleaner: AssetSelectionController, privoDorDealsUseCase: PrivoDorDealsUseCase) : PrivoDorDealsManager {
        return PrivoDorDealsManager(scope, socialDealLabelMapper, privoDorDealsCleaner, privoDorDealsUseCase)
    }

    /**
     * The constructor is private, so instances come only from the companion provider(), which
     * stores the four InjectedValue handles unresolved.
     */
    class PrivoDorDealsManagerProvider private constructor(
            private val scopeProvider: InjectedValue<AppScope>,
            private val socialDealLabelMapperProvider: InjectedValue<DealStateMapper>,
            private val privoDorDealsCleanerProvider: InjectedValue<AssetSelectionController>,
            private val privoDorDealsUseCaseProvider: InjectedValue<PrivoDorDealsUseCase>
    ) : Factory<PrivoDorDealsManager> {
        override fun invoke(): PrivoDorDealsManager {
            // Inputs are resolved on every call, left to right in argument order. If one throws,
            // the later ones are never resolved and no manager is built. Each call yields a new
            // PrivoDorDealsManager, so nothing here caches it.
            return PrivoDorDealsManagerProvider.create(scopeProvider.invoke(), socialDealLabelMapperProvider.invoke(), privoDorDealsCleanerProvider.invoke(), privoDorDealsUseCaseProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun provider(scope: InjectedValue<AppScope>, socialDealLabelMapper: InjectedValue<DealStateMapper>, privoDorDealsCleaner: InjectedValue<AssetSelectionController>, privoDorDealsUseCase: InjectedValue<PrivoDorDealsUseCase>): Factory<PrivoDorDealsManager> {
                return PrivoDorDealsManagerProvider(scope, socialDealLabelMapper, privoDorDealsCleaner, privoDorDealsUseCase)
            }

            /**
             * Takes already-resolved values, so a caller that holds the dependencies can build a
             * manager without any InjectedValue wrappers.
             */
            @JvmStatic
            fun create(scope: AppScope, socialDealLabelMapper: DealStateMapper, privoDorDealsCleaner: AssetSelectionController, privoDorDealsUseCase: PrivoDorDealsUseCase): PrivoDorDealsManager {
                return PrivoDorDradaNix.newPrivoDorDealsManager(scope, socialDealLabelMapper, privoDorDealsCleaner, privoDorDealsUseCase)
            }
        }
    }

    /**
     * Works the same way as SocialDealStateMapperProvider. It has no inputs and no state, and each
     * invoke() builds a new DealStateMapper through newDealStateMapper().
     */
    object DealStateMapperProvider : Factory<DealStateMapper> {
        override fun invoke(): DealStateMapper {
            return DealStateMapperProvider.create()
        }

        @JvmStatic
        fun create(): DealStateMapper {
            return newDealStateMapper()
        }

        @JvmStatic
        fun provider(): Factory<DealStateMapper> {
            return DealStateMapperProvider
        }
    }

    /**
     * The second parameter, named tradingToolObserver, has type TradingTool and goes into the
     * TradingToolObserver constructor as its second argument.
     */
    fun newTradingToolObserver(featureToggle: FeatureToggle, tradingToolObserver: TradingTool) : TradingToolObserver {
        return TradingToolObserver(featureToggle, tradingToolObserver)
    }

    /**
     * Holds two unresolved handles and is built only through the companion provider(), because the
     * constructor is private.
     */
    class TradingToolObserverProvider private constructor(
            private val featureToggleProvider: InjectedValue<FeatureToggle>,
            private val tradingToolObserverProvider: InjectedValue<TradingTool>
    ) : Factory<TradingToolObserver> {
        override fun invoke(): TradingToolObserver {
            // The FeatureToggle is resolved before the TradingTool. If the first invoke() throws,
            // the second is never reached and no observer is built.
            return TradingToolObserverProvider.create(featureToggleProvider.invoke(), tradingToolObserverProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun provider(featureToggle: InjectedValue<FeatureToggle>, tradingToolObserver: InjectedValue<TradingTool>): Factory<TradingToolObserver> {
                return TradingToolObserverProvider(featureToggle, tradingToolObserver)
            }

            @JvmStatic
            fun create(featureToggle: FeatureToggle, tradingToolObserver: TradingTool): TradingToolObserver {
                return PrivoDorDradaNix.newTradingToolObserver(featureToggle, tradingToolObserver)
            }
        }
    }

    /**
     * All five arguments go to the PrivoDorDealsUseCase constructor positionally, so this
     * parameter order must match that constructor's order.
     */
    fun newPrivoDorDealsUseCase(scope: AppScope, serverTimeProvider: ServerTimeProvider, tabManager: TabManager, privoDorDealStateMapper: SocialDealConverter, privoDorDealsRepository: SocialDealFeed) : PrivoDorDealsUseCase {
        return PrivoDorDealsUseCase(scope, serverTimeProvider, tabManager, privoDorDealStateMapper, privoDorDealsRepository)
    }

    /**
     * Stores five InjectedValue handles, one per use-case constructor argument, and resolves none
     * of them until invoke() runs.
     */
    class PrivoDorDealsUseCaseProvider private constructor(
            private val scopeProvider: InjectedValue<AppScope>,
            private val serverTimeProviderProvider: InjectedValue<ServerTimeProvider>,
            private val tabManagerProvider: InjectedValue<TabManager>,
            private val privoDorDealStateMapperProvider: InjectedValue<SocialDealConverter>,
            private val privoDorDealsRepositoryProvider: InjectedValue<SocialDealFeed>
    ) : Factory<PrivoDorDealsUseCase> {
        override fun invoke(): PrivoDorDealsUseCase {
            // Each call resolves all five inputs in argument order and builds a new
            // PrivoDorDealsUseCase. A factory that receives this one as its use-case input
            // therefore gets a distinct instance on every resolution, unless the InjectedValue
            // wrapping it reuses one.
            return PrivoDorDealsUseCaseProvider.create(scopeProvider.invoke(), serverTimeProviderProvider.invoke(), tabManagerProvider.invoke(), privoDorDealStateMapperProvider.invoke(), privoDorDealsRepositoryProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun provider(scope: InjectedValue<AppScope>, serverTimeProvider: InjectedValue<ServerTimeProvider>, tabManager: InjectedValue<TabManager>, privoDorDealStateMapper: InjectedValue<SocialDealConverter>, privoDorDealsRepository: InjectedValue<SocialDealFeed>): Factory<PrivoDorDealsUseCase> {
                return PrivoDorDealsUseCaseProvider(scope, serverTimeProvider, tabManager, privoDorDealStateMapper, privoDorDealsRepository)
            }

            @JvmStatic
            fun create(scope: AppScope, serverTimeProvider: ServerTimeProvider, tabManager: TabManager, privoDorDealStateMapper: SocialDealConverter, privoDorDealsRepository: SocialDealFeed): PrivoDorDealsUseCase {
                return PrivoDorDradaNix.newPrivoDorDealsUseCase(scope, serverTimeProvider, tabManager, privoDorDealStateMapper, privoDorDealsRepository)
            }
        }
    }

    /**
     * Declared after DealStateMapperProvider.create() calls it. Kotlin resolves object members
     * regardless of their order in the source, so this placement is fine.
     */
    fun newDealStateMapper() : DealStateMapper {
        return DealStateMapper()
    }
}
