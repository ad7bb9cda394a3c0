/*
 * Wires paywall restriction handlers, a restriction sorter and a restriction executor around a
 * VipPaywallUseCase. The object's plain functions do the actual construction. The nested provider
 * classes wrap those functions so that their inputs are fetched from upstream providers only when
 * invoke is called. Each invoke builds new instances and caches nothing, so any sharing must come
 * from the upstream providers. The three handler variants take the same use case and differ only
 * in the concrete class they create, and the executor combines a set of such handlers with a
 * sorter.
 */
package app.di3

import app.core.functional.ProviderContracts
import app.paywall.VipPaywallGate
import app.paywall.StandardPaywallGate as VipPaywallGateSecondary
import lanmeria.restriction.LanmeRiaRestrictionHandler

object PaywallRestrictions {
    /**
     * Builds the primary handler as a LanmeRiaRestrictionHandler around the given use case; the
     * declared return type hides the concrete class, so callers see only the RestrictionHandler
     * contract.
     */
    fun createPrimaryPaywallProvider(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
        return LanmeRiaRestrictionHandler(vipPaywallUseCase)
    }

    /**
     * The concrete class here is StandardPaywallGate, reached through the import alias
     * VipPaywallGateSecondary, and not the VipPaywallGate used by the tertiary variant.
     */
    fun createSecondaryPaywallProvider(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
        return VipPaywallGateSecondary(vipPaywallUseCase)
    }

    fun createTertiaryPaywallProvider(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
        return VipPaywallGate(vipPaywallUseCase)
    }

    /**
     * Passes the set and the sorter straight to the executor constructor; an empty set is
     * forwarded as is, with no check here.
     */
    fun createRestrictionExecutor(restrictions: Set<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>>, restrictionSorter: SetHolder.RestrictionSorter): SetHolder.RestrictionExecutor {
        return SetHolder.RestrictionExecutor(restrictions, restrictionSorter)
    }

    /**
     * Calls the constructor every time, so two calls yield two separate sorter instances.
     */
    fun createRestrictionSorter(): SetHolder.RestrictionSorter {
        return SetHolder.RestrictionSorter()
    }

    /**
     * A stateless singleton that serves as its own provider, since a sorter needs no inputs to
     * build.
     */
    object RestrictionSorterFactory : ProviderContracts.Provider<SetHolder.RestrictionSorter> {
        override fun invoke(): SetHolder.RestrictionSorter {
            return create()
        }

        @JvmStatic
        fun create(): SetHolder.RestrictionSorter {
            return createRestrictionSorter()
        }

        @JvmStatic
        fun createProvider(): ProviderContracts.Provider<SetHolder.RestrictionSorter> {
            // Returns the object itself rather than a new wrapper, so every caller shares one
            // provider while still getting a fresh sorter on each invoke.
            return RestrictionSorterFactory
        }
    }

    /**
     * The private constructor means instances come only from createProvider; the wrapped
     * useCaseProvider is stored and not called until invoke.
     */
    class PrimaryRestrictionProvider private constructor(private val useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>) : ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
        override fun invoke(): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
            // Resolves the use case on each call and builds a new handler from it, so calling
            // invoke twice gives two distinct handlers.
            return create(useCaseProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
                return createPrimaryPaywallProvider(vipPaywallUseCase)
            }

            @JvmStatic
            fun createProvider(useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>): ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
                return PrimaryRestrictionProvider(useCaseProvider)
            }
        }
    }

    /**
     * Follows the same lazy pattern as PrimaryRestrictionProvider, but create routes to
     * createSecondaryPaywallProvider.
     */
    class SecondaryRestrictionProvider private constructor(private val useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>) : ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
        override fun invoke(): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
            return create(useCaseProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
                return createSecondaryPaywallProvider(vipPaywallUseCase)
            }

            @JvmStatic
            fun createProvider(useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>): ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
                return SecondaryRestrictionProvider(useCaseProvider)
            }
        }
    }

    /**
     * Follows the same lazy pattern again, with create routed to createTertiaryPaywallProvider.
     */
    class TertiaryRestrictionProvider private constructor(private val useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>) : ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
        override fun invoke(): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
            return create(useCaseProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(vipPaywallUseCase: TournamentHolder.VipPaywallUseCase): SetHolder.RestrictionHandler<SetHolder.PaywallRestriction> {
                return createTertiaryPaywallProvider(vipPaywallUseCase)
            }

            @JvmStatic
            fun createProvider(useCaseProvider: ValueProviders.Provider<TournamentHolder.VipPaywallUseCase>): ProviderContracts.Provider<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>> {
                return TertiaryRestrictionProvider(useCaseProvider)
            }
        }
    }

    /**
     * Holds two upstream providers and defers both until invoke, so the handler set and the sorter
     * are resolved together at that point.
     */
    class RestrictionExecutorProvider private constructor(private val restrictionsProvider: ValueProviders.Provider<Set<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>>>, private val restrictionSorterProvider: ValueProviders.Provider<SetHolder.RestrictionSorter>) : ProviderContracts.Provider<SetHolder.RestrictionExecutor> {
        override fun invoke(): SetHolder.RestrictionExecutor {
            // Kotlin evaluates arguments left to right, so on each call the handler set is
            // resolved before the sorter.
            return create(restrictionsProvider.invoke(), restrictionSorterProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(restrictions: Set<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>>, restrictionSorter: SetHolder.RestrictionSorter): SetHolder.RestrictionExecutor {
                return createRestrictionExecutor(restrictions, restrictionSorter)
            }

            @JvmStatic
            fun createProvider(restrictionsProvider: ValueProviders.Provider<Set<SetHolder.RestrictionHandler<SetHolder.PaywallRestriction>>>, restrictionSorterProvider: ValueProviders.Provider<SetHolder.RestrictionSorter>): ProviderContracts.Provider<SetHolder.RestrictionExecutor> {
                return RestrictionExecutorProvider(restrictionsProvider, restrictionSorterProvider)
            }
        }
    }
}
