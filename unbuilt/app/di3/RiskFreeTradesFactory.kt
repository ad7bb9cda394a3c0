/*
 * Builds the risk-free trades objects for Metro dependency injection: an
 * ActiveRiskFreeTradesRepository, a RiskFreeTradesUseCase on top of it, and the lanterel, PelsaTia
 * and tab use cases layered on that. Plain functions on the object call each constructor with the
 * arguments they are given. For each product, a nested provider class keeps one Metro Provider per
 * dependency. On invoke, it pulls a value from each provider in parameter order and routes them
 * through its companion create to the matching function. Making a provider with createFactory
 * builds nothing; objects come into being only when invoke runs.
 */
package app.di3

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import app.di3.AccountTypeManager
import app.asset.state.TradeModeController
import app.cookies.ApiServices
import app.deals.DealsManager
import app.di3.PelsaTiaRepository
import app.expiration.ExpirationsManager
import app.riskfree.PelsaTiaRiskFreeTradesUseCase
import app.riskfree.RiskFreeTradesTabUseCase
import app.riskfree.RiskFreeTradesLanterelUseCase
import app.riskfree.RiskFreeTradesUseCase
import jalnoLor.ActiveRiskFreeTradesRepository
import app.socket4.WebSockets
import app.di3.TabManager
import dev.zacsweers.metro.internal.Factory as g5E0V083wXFXqSx18Mpt
import dev.zacsweers.metro.Provider as vY4HVs95qt

/**
 * Every provider class below ends in one of these builder functions, so a change to a
 * constructor's parameters needs a change here, in the matching create, and in the provider's
 * holders.
 */
object RiskFreeTradesFactory {
    /**
     * Both arguments are passed straight through, so the repository receives the very references
     * the caller supplies.
     */
    fun createActiveRiskFreeTradesRepository(webSocketClient: WebSockets, apiServiceProvider: ApiServices): ActiveRiskFreeTradesRepository {
        return ActiveRiskFreeTradesRepository(webSocketClient, apiServiceProvider)
    }


    /**
     * The repository comes in already built, so the caller decides whether several use cases share
     * one repository. Two calls with the same arguments still yield two distinct use-case objects.
     */
    fun createRiskFreeTradesUseCase(
        activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
        accountTypeManager: AccountTypeManager,
        expirationsManager: ExpirationsManager,
        tabManager: TabManager
    ): RiskFreeTradesUseCase {
        return RiskFreeTradesUseCase(activeRiskFreeTradesRepository, accountTypeManager, expirationsManager, tabManager)
    }


    /**
     * The scope is handed to the constructor unchanged; this function neither creates a scope nor
     * cancels one.
     */
    fun createRiskFreeTradesLanterelUseCase(
        scope: bIkbfHAouqI2,
        tabManager: TabManager,
        accountTypeManager: AccountTypeManager,
        riskFreeTradesUseCase: RiskFreeTradesUseCase
    ): RiskFreeTradesLanterelUseCase {
        return RiskFreeTradesLanterelUseCase(scope, tabManager, accountTypeManager, riskFreeTradesUseCase)
    }

    /**
     * The lanterel use case is passed in already built, so its scope and this scope come from
     * separate arguments. The caller decides whether they are the same.
     */
    fun createPelsaTiaRiskFreeTradesUseCase(
        scope: bIkbfHAouqI2,
        dealsManager: DealsManager,
        pelsaTiaRepository: PelsaTiaRepository,
        riskFreeTradesLanterelUseCase: RiskFreeTradesLanterelUseCase
    ): PelsaTiaRiskFreeTradesUseCase {
        return PelsaTiaRiskFreeTradesUseCase(
            scope,
            dealsManager,
            pelsaTiaRepository,
            riskFreeTradesLanterelUseCase
        )
    }

    /**
     * Takes the TradeModeController under the parameter name currentExpirationUseCase and passes
     * it as the fifth constructor argument. Like the lanterel and PelsaTia builders, it receives
     * its scope rather than creating one.
     */
    fun createRiskFreeTradesTabUseCase(
        scope: bIkbfHAouqI2,
        tabManager: TabManager,
        riskFreeTradesUseCase: RiskFreeTradesUseCase,
        accountTypeManager: AccountTypeManager,
        currentExpirationUseCase: TradeModeController
    ): RiskFreeTradesTabUseCase {
        return RiskFreeTradesTabUseCase(scope, tabManager, riskFreeTradesUseCase, accountTypeManager, currentExpirationUseCase)
    }

    /**
     * The private constructor means instances come only from createFactory. createFactory stores
     * the two providers without calling either.
     */
    class ActiveRiskFreeTradesRepositoryProvider private constructor(
        private val webSocketClientHolder: vY4HVs95qt<WebSockets>,
        private val apiServiceProviderHolder: vY4HVs95qt<ApiServices>
    ) : g5E0V083wXFXqSx18Mpt<ActiveRiskFreeTradesRepository> {
        /**
         * Resolves both providers and calls the constructor on every call, so two calls give two
         * repositories even when the providers return the same client and services.
         */
        override fun invoke(): ActiveRiskFreeTradesRepository {
            // Kotlin evaluates arguments left to right, so the WebSockets provider is called
            // before the ApiServices provider. If either throws, no repository is built.
            return create(
                webSocketClientHolder.invoke(),
                apiServiceProviderHolder.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(webSocketClient: WebSockets, apiServiceProvider: ApiServices): ActiveRiskFreeTradesRepository {
                // Delegates to the object's builder, so direct callers and provider-based callers
                // share one construction path.
                return createActiveRiskFreeTradesRepository(webSocketClient, apiServiceProvider)
            }

            /**
             * Only the holders are kept, not their values, so each later invoke asks the holders
             * again and sees whatever they return at that time.
             */
            @JvmStatic
            fun createFactory(
                webSocketClient: vY4HVs95qt<WebSockets>,
                apiServiceProvider: vY4HVs95qt<ApiServices>
            ): g5E0V083wXFXqSx18Mpt<ActiveRiskFreeTradesRepository> {
                return ActiveRiskFreeTradesRepositoryProvider(webSocketClient, apiServiceProvider)
            }
        }

    }

    /**
     * Four holders, one per constructor argument. Invoke calls them in declaration order:
     * repository, AccountTypeManager, ExpirationsManager, TabManager.
     */
    class RiskFreeTradesUseCaseProvider private constructor(
        private val activeRiskFreeTradesRepositoryHolder: vY4HVs95qt<ActiveRiskFreeTradesRepository>,
        private val accountTypeManagerHolder: vY4HVs95qt<AccountTypeManager>,
        private val expirationsManagerHolder: vY4HVs95qt<ExpirationsManager>,
        private val tabManagerHolder: vY4HVs95qt<TabManager>
    ) : g5E0V083wXFXqSx18Mpt<RiskFreeTradesUseCase> {
        /**
         * Yields a new use case per call; whether the repository inside is shared depends only on
         * what activeRiskFreeTradesRepositoryHolder returns.
         */
        override fun invoke(): RiskFreeTradesUseCase {
            return create(
                activeRiskFreeTradesRepositoryHolder.invoke(),
                accountTypeManagerHolder.invoke(),
                expirationsManagerHolder.invoke(),
                tabManagerHolder.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
                accountTypeManager: AccountTypeManager,
                expirationsManager: ExpirationsManager,
                tabManager: TabManager
            ): RiskFreeTradesUseCase {
                return createRiskFreeTradesUseCase(
                    activeRiskFreeTradesRepository,
                    accountTypeManager,
                    expirationsManager,
                    tabManager
                )
            }

            /**
             * Stores the four providers as given and invokes none of them, so a provider that
             * would fail only fails later, inside invoke.
             */
            @JvmStatic
            fun createFactory(
                activeRiskFreeTradesRepository: vY4HVs95qt<ActiveRiskFreeTradesRepository>,
                accountTypeManager: vY4HVs95qt<AccountTypeManager>,
                expirationsManager: vY4HVs95qt<ExpirationsManager>,
                tabManager: vY4HVs95qt<TabManager>
            ): g5E0V083wXFXqSx18Mpt<RiskFreeTradesUseCase> {
                return RiskFreeTradesUseCaseProvider(
                    activeRiskFreeTradesRepository,
                    accountTypeManager,
                    expirationsManager,
                    tabManager
                )
            }
        }

    }

    /**
     * The holder order here is scope, TabManager, AccountTypeManager, RiskFreeTradesUseCase. The
     * tab provider puts RiskFreeTradesUseCase between TabManager and AccountTypeManager instead,
     * so the two orders cannot be copied across.
     */
    class RiskFreeTradesLanterelUseCaseProvider private constructor(
        private val scopeHolder: vY4HVs95qt<bIkbfHAouqI2>,
        private val tabManagerHolder: vY4HVs95qt<TabManager>,
        private val accountTypeManagerHolder: vY4HVs95qt<AccountTypeManager>,
        private val riskFreeTradesUseCaseHolder: vY4HVs95qt<RiskFreeTradesUseCase>
    ) : g5E0V083wXFXqSx18Mpt<RiskFreeTradesLanterelUseCase> {
        /**
         * Each call goes through riskFreeTradesUseCaseHolder, so if that holder builds rather than
         * reuses, every lanterel use case gets its own RiskFreeTradesUseCase.
         */
        override fun invoke(): RiskFreeTradesLanterelUseCase {
            return create(
                scopeHolder.invoke(),
                tabManagerHolder.invoke(),
                accountTypeManagerHolder.invoke(),
                riskFreeTradesUseCaseHolder.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                tabManager: TabManager,
                accountTypeManager: AccountTypeManager,
                riskFreeTradesUseCase: RiskFreeTradesUseCase
            ): RiskFreeTradesLanterelUseCase {
                // The builder's parameter types are all distinct, so swapping two arguments here
                // fails to compile rather than building a wrong object.
                return createRiskFreeTradesLanterelUseCase(scope, tabManager, accountTypeManager, riskFreeTradesUseCase)
            }

            /**
             * Only wires the holders together; no scope or manager is obtained until invoke runs.
             */
            @JvmStatic
            fun createFactory(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                tabManager: vY4HVs95qt<TabManager>,
                accountTypeManager: vY4HVs95qt<AccountTypeManager>,
                riskFreeTradesUseCase: vY4HVs95qt<RiskFreeTradesUseCase>
            ): g5E0V083wXFXqSx18Mpt<RiskFreeTradesLanterelUseCase> {
                return RiskFreeTradesLanterelUseCaseProvider(
                    scope,
                    tabManager,
                    accountTypeManager,
                    riskFreeTradesUseCase
                )
            }
        }
    }

    /**
     * This provider depends on the lanterel use case. Resolving it walks the whole chain of
     * lanterel use case, risk-free trades use case and repository, through the holders.
     */
    class PelsaTiaRiskFreeTradesUseCaseProvider private constructor(
        private val scopeHolder: vY4HVs95qt<bIkbfHAouqI2>,
        private val dealsManagerHolder: vY4HVs95qt<DealsManager>,
        private val pelsaTiaRepositoryHolder: vY4HVs95qt<PelsaTiaRepository>,
        private val riskFreeTradesLanterelUseCaseHolder: vY4HVs95qt<RiskFreeTradesLanterelUseCase>
    ) : g5E0V083wXFXqSx18Mpt<PelsaTiaRiskFreeTradesUseCase> {
        /**
         * Builds a new PelsaTiaRiskFreeTradesUseCase on every call. Holders run in the order
         * scope, DealsManager, PelsaTiaRepository, then the lanterel use case, and an exception
         * from any of them stops construction before the constructor is reached.
         */
        override fun invoke(): PelsaTiaRiskFreeTradesUseCase {
            return create(
                scopeHolder.invoke(),
                dealsManagerHolder.invoke(),
                pelsaTiaRepositoryHolder.invoke(),
                riskFreeTradesLanterelUseCaseHolder.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                dealsManager: DealsManager,
                pelsaTiaRepository: PelsaTiaRepository,
                riskFreeTradesLanterelUseCase: RiskFreeTradesLanterelUseCase
            ): PelsaTiaRiskFreeTradesUseCase {
                // Arguments follow the builder's parameter order: scope, deals manager,
                // repository, lanterel use case.
                return createPelsaTiaRiskFreeTradesUseCase(
                    scope,
                    dealsManager,
                    pelsaTiaRepository,
                    riskFreeTradesLanterelUseCase
                )
            }

            /**
             * Returns the provider typed as the Metro Factory interface, so callers can use invoke
             * but cannot reach the stored holders.
             */
            @JvmStatic
            fun createFactory(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                dealsManager: vY4HVs95qt<DealsManager>,
                pelsaTiaRepository: vY4HVs95qt<PelsaTiaRepository>,
                riskFreeTradesLanterelUseCase: vY4HVs95qt<RiskFreeTradesLanterelUseCase>
            ): g5E0V083wXFXqSx18Mpt<PelsaTiaRiskFreeTradesUseCase> {
                return PelsaTiaRiskFreeTradesUseCaseProvider(
                    scope,
                    dealsManager,
                    pelsaTiaRepository,
                    riskFreeTradesLanterelUseCase
                )
            }
        }
    }

    /**
     * Like the lanterel provider, this one takes the shared RiskFreeTradesUseCase from a holder.
     * Both see one instance only if that holder returns the same object each time.
     */
    class RiskFreeTradesTabUseCaseProvider private constructor(
        private val scopeHolder: vY4HVs95qt<bIkbfHAouqI2>,
        private val tabManagerHolder: vY4HVs95qt<TabManager>,
        private val riskFreeTradesUseCaseHolder: vY4HVs95qt<RiskFreeTradesUseCase>,
        private val accountTypeManagerHolder: vY4HVs95qt<AccountTypeManager>,
        private val currentExpirationUseCaseHolder: vY4HVs95qt<TradeModeController>
    ) : g5E0V083wXFXqSx18Mpt<RiskFreeTradesTabUseCase> {
        /**
         * Five holders run in the order scope, TabManager, RiskFreeTradesUseCase,
         * AccountTypeManager, TradeModeController. For example, if the RiskFreeTradesUseCase
         * holder throws, the AccountTypeManager and TradeModeController holders are never called
         * on that invoke.
         */
        override fun invoke(): RiskFreeTradesTabUseCase {
            return create(
                scopeHolder.invoke(),
                tabManagerHolder.invoke(),
                riskFreeTradesUseCaseHolder.invoke(),
                accountTypeManagerHolder.invoke(),
                currentExpirationUseCaseHolder.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                scope: bIkbfHAouqI2,
                tabManager: TabManager,
                riskFreeTradesUseCase: RiskFreeTradesUseCase,
                accountTypeManager: AccountTypeManager,
                currentExpirationUseCase: TradeModeController
            ): RiskFreeTradesTabUseCase {
                // Each of the five builder parameters has a distinct type, so a reordered argument
                // list here is rejected by the compiler instead of passing the TabManager where
                // another value belongs.
                return createRiskFreeTradesTabUseCase(
                    scope, tabManager, riskFreeTradesUseCase,
                    accountTypeManager, currentExpirationUseCase
                )
            }

            @JvmStatic
            fun createFactory(
                scope: vY4HVs95qt<bIkbfHAouqI2>,
                tabManager: vY4HVs95qt<TabManager>,
                riskFreeTradesUseCase: vY4HVs95qt<RiskFreeTradesUseCase>,
                accountTypeManager: vY4HVs95qt<AccountTypeManager>,
                currentExpirationUseCase: vY4HVs95qt<TradeModeController>
            ): g5E0V083wXFXqSx18Mpt<RiskFreeTradesTabUseCase> {
                // The holders are stored in the same order as the private constructor's
                // parameters, which is also the order invoke resolves them.
                return RiskFreeTradesTabUseCaseProvider(
                    scope, tabManager, riskFreeTradesUseCase,
                    accountTypeManager, currentExpirationUseCase
                )
            }
        }
    }


}
