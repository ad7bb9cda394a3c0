/*
 * Builds DealsScreen.Presenter instances either directly from resolved dependencies or through
 * DealsScreenFactory, a provider holding seven injected values. createProvider wraps the injected
 * values in a factory. Each factory invoke resolves all seven and hands them to createInstance,
 * which forwards them to create, which calls the presenter constructor. The factory keeps only the
 * injected wrappers, never resolved values, so resolution is repeated on every invoke.
 */
package app.di3

import app.core.functional.ProviderContracts

/**
 * Provider functions for the deals screen presenter
 */
object DealsProviders {

    /**
     * Provider that builds the deals screen presenter from injected dependencies
     */
    class DealsScreenFactory private constructor(
        private val scopeProvider: Injections.InjectedValue<CoroutineScopes.AppScope>,
        private val tabManagerProvider: Injections.InjectedValue<Tabs.TabManager>,
        private val dealsManagerProvider: Injections.InjectedValue<Deals.DealsManager>,
        private val pelsaTiaRepositoryProvider: Injections.InjectedValue<PelsaTia.PelsaTiaRepository>,
        private val tradingDealsFilterProvider: Injections.InjectedValue<TradingDeals.TradingDealsFilter>,
        private val currentOptionTypeUseCaseProvider: Injections.InjectedValue<ExpirationsManagers.CurrentOptionTypeUseCase>,
        private val accountTypeManagerProvider: Injections.InjectedValue<AccountTypes.AccountTypeManager>
    ) : ProviderContracts.Provider<DealsScreen.Presenter> {

        /**
         * Resolution happens here rather than at construction, so every call invokes each injected
         * value once, in the order written, and builds a new presenter.
         */
        override fun invoke(): DealsScreen.Presenter {
            return createInstance(
                scope = scopeProvider.invoke(),
                tabManager = tabManagerProvider.invoke(),
                dealsManager = dealsManagerProvider.invoke(),
                pelsaTiaRepository = pelsaTiaRepositoryProvider.invoke(),
                tradingDealsFilter = tradingDealsFilterProvider.invoke(),
                currentOptionTypeUseCase = currentOptionTypeUseCaseProvider.invoke(),
                accountTypeManager = accountTypeManagerProvider.invoke()
            )
        }

        /**
         * Static entry points; because the constructor is private, code outside this class obtains
         * a factory only through createProvider.
         */
        companion object {
            /**
             * Creates a presenter from already resolved dependencies
             */
            @JvmStatic
            fun createInstance(
                scope: CoroutineScopes.AppScope,
                tabManager: Tabs.TabManager,
                dealsManager: Deals.DealsManager,
                pelsaTiaRepository: PelsaTia.PelsaTiaRepository,
                tradingDealsFilter: TradingDeals.TradingDealsFilter,
                currentOptionTypeUseCase: ExpirationsManagers.CurrentOptionTypeUseCase,
                accountTypeManager: AccountTypes.AccountTypeManager
            ): DealsScreen.Presenter {
                // Delegates to the outer create so direct and provider-based construction share
                // one path to the presenter constructor.
                return DealsProviders.create(
                    scope = scope,
                    tabManager = tabManager,
                    dealsManager = dealsManager,
                    pelsaTiaRepository = pelsaTiaRepository,
                    tradingDealsFilter = tradingDealsFilter,
                    currentOptionTypeUseCase = currentOptionTypeUseCase,
                    accountTypeManager = accountTypeManager
                )
            }

            /**
             * Wraps the injected dependencies into a presenter provider
             */
            @JvmStatic
            fun createProvider(
                scope: Injections.InjectedValue<CoroutineScopes.AppScope>,
                tabManager: Injections.InjectedValue<Tabs.TabManager>,
                dealsManager: Injections.InjectedValue<Deals.DealsManager>,
                pelsaTiaRepository: Injections.InjectedValue<PelsaTia.PelsaTiaRepository>,
                tradingDealsFilter: Injections.InjectedValue<TradingDeals.TradingDealsFilter>,
                currentOptionTypeUseCase: Injections.InjectedValue<ExpirationsManagers.CurrentOptionTypeUseCase>,
                accountTypeManager: Injections.InjectedValue<AccountTypes.AccountTypeManager>
            ): ProviderContracts.Provider<DealsScreen.Presenter> {
                // Named arguments pair each injected value with its field, and since all seven
                // wrapped types differ, a swapped pair would fail to compile.
                return DealsScreenFactory(
                    scopeProvider = scope,
                    tabManagerProvider = tabManager,
                    dealsManagerProvider = dealsManager,
                    pelsaTiaRepositoryProvider = pelsaTiaRepository,
                    tradingDealsFilterProvider = tradingDealsFilter,
                    currentOptionTypeUseCaseProvider = currentOptionTypeUseCase,
                    accountTypeManagerProvider = accountTypeManager
                )
            }
        }
    }

    /**
     * Creates a deals screen presenter with the given dependencies
     */
    fun create(
        scope: CoroutineScopes.AppScope,
        tabManager: Tabs.TabManager,
        dealsManager: Deals.DealsManager,
        pelsaTiaRepository: PelsaTia.PelsaTiaRepository,
        tradingDealsFilter: TradingDeals.TradingDealsFilter,
        currentOptionTypeUseCase: ExpirationsManagers.CurrentOptionTypeUseCase,
        accountTypeManager: AccountTypes.AccountTypeManager
    ): DealsScreen.Presenter {
        // Arguments here are positional, so this list must follow the presenter constructor's
        // parameter order.
        return DealsScreen.Presenter(
            scope,
            tabManager,
            dealsManager,
            pelsaTiaRepository,
            tradingDealsFilter,
            currentOptionTypeUseCase,
            accountTypeManager,
        )
    }
}
