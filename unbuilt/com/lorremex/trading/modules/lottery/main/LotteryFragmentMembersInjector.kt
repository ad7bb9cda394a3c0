package com.lorremex.trading.modules.lottery.main

import uTxCJvZJ5VZbZO.d8ucud756CAXERiu5
import viewmodel.ViewModelConfig

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class LotteryFragmentMembersInjector : d8ucud756CAXERiu5<LotteryFragment> {
    companion object {
        @JvmStatic
        fun injectViewModelFactoryProvider(instance: LotteryFragment, viewModelFactoryProvider: ViewModelConfig) {
            instance.viewModelFactoryProvider = viewModelFactoryProvider
        }
    }
}
