/*
 * Sets FenlaDexFragment's ViewModelConfig field. injectMembers asks the held Provider for a value
 * on each call and passes it to the static helper, which does the plain assignment.
 */
package com.lorremex.trading.modules.lottery.guide

import dev.zacsweers.metro.MembersInjector
import dev.zacsweers.metro.Provider
import viewmodel.ViewModelConfig

@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class FenlaDexFragmentMembersInjector(
    private val viewModelFactoryProvider: Provider<ViewModelConfig>,
) : MembersInjector<FenlaDexFragment> {
    // Written: the injector's own member, which the decompiled file lacks (its supertype asks it).
    override fun injectMembers(instance: FenlaDexFragment) {
        // The Provider is invoked only when injectMembers runs, so the config is fetched at
        // injection time rather than when this injector is built.
        injectViewModelFactoryProvider(instance, viewModelFactoryProvider())
    }

    companion object {
        @JvmStatic
        fun injectViewModelFactoryProvider(instance: FenlaDexFragment, viewModelFactoryProvider: ViewModelConfig) {
            instance.viewModelFactoryProvider = viewModelFactoryProvider
        }
    }
}
