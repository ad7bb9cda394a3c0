package com.lorremex.trading.modules.lottery.guide

import uTxCJvZJ5VZbZO.d8ucud756CAXERiu5
import viewmodel.ViewModelConfig

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class FenlaDexFragmentMembersInjector : d8ucud756CAXERiu5<FenlaDexFragment> {
    companion object {
        @JvmStatic
        fun injectViewModelFactoryProvider(instance: FenlaDexFragment, viewModelFactoryProvider: ViewModelConfig) {
            instance.viewModelFactoryProvider = viewModelFactoryProvider
        }
    }
}
