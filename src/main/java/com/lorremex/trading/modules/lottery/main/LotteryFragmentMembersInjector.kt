/*
 * Assigns LotteryFragment's ViewModelConfig field. injectMembers pulls a value from the Provider
 * each time it runs and delegates to the static helper.
 */
package com.lorremex.trading.modules.lottery.main

import dev.zacsweers.metro.MembersInjector
import dev.zacsweers.metro.Provider
import viewmodel.ViewModelConfig

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class LotteryFragmentMembersInjector(
    private val viewModelFactoryProvider: Provider<ViewModelConfig>,
) : MembersInjector<LotteryFragment> {
    // Written: the injector's own member, which the decompiled file lacks (its supertype asks it).
    override fun injectMembers(instance: LotteryFragment) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProvider())
    }

    companion object {
        @JvmStatic
        fun injectViewModelFactoryProvider(instance: LotteryFragment, viewModelFactoryProvider: ViewModelConfig) {
            instance.viewModelFactoryProvider = viewModelFactoryProvider
        }
    }
}
