package com.lorremex.trading.modules.market.history

import viewmodel.ViewModelConfig

/**
 * HIDDEN makes this class uncallable from Kotlin source. Only JVM callers can reach it.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "This synthesized declaration should not be used directly"
)
class MarketHistoryFragmentMembersInjector : uTxCJvZJ5VZbZO.d8ucud756CAXERiu5<MarketHistoryFragment> {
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
