package com.lorremex.trading.modules.market.history

import viewmodel.ViewModelConfig
import dev.zacsweers.metro.MembersInjector
import dev.zacsweers.metro.Provider

/**
 * HIDDEN makes this class uncallable from Kotlin source. Only JVM callers can reach it.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "This synthesized declaration should not be used directly"
)
class MarketHistoryFragmentMembersInjector(
    private val viewModelFactoryProvider: Provider<ViewModelConfig>,
) : MembersInjector<MarketHistoryFragment> {
    // Written: the injector's own member, which the decompiled file lacks (its supertype asks it).
    override fun injectMembers(instance: MarketHistoryFragment) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProvider())
    }

    companion object {
        /**
         * Injects the viewModelFactoryProvider field of the given fragment.
         */
        @JvmStatic
        fun injectViewModelFactoryProvider(
            `instance`: MarketHistoryFragment,
            viewModelFactoryProvider: ViewModelConfig,
        ) {
            // Overwrites any provider already set on the fragment.
            `instance`.viewModelFactoryProvider = viewModelFactoryProvider
        }
    }
}
