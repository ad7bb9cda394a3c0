/*
 * Member injector for FendaDexFragment. The instance method takes a ViewModelConfig from its
 * Provider and hands it to the static injectMembers, which writes the fragment's lateinit field.
 */
package com.lorremex.trading.modules.fendaDex.webview

import dev.zacsweers.metro.MembersInjector
import dev.zacsweers.metro.Provider
import kotlin.DeprecationLevel
import viewmodel.ViewModelConfig

@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class ViewModelFactoryProviderInjector(
	private val viewModelFactoryProvider: Provider<ViewModelConfig>,
) : MembersInjector<FendaDexFragment> {
	// Written: the injector's own member, which the decompiled file lacks (its supertype asks it).
	override fun injectMembers(instance: FendaDexFragment) {
		// The provider is invoked once on each injectMembers call, not once when the injector is
		// constructed.
		injectMembers(instance, viewModelFactoryProvider())
	}

	companion object {

		@JvmStatic
		fun injectMembers(
			instance: FendaDexFragment,
			viewModelFactoryProvider: ViewModelConfig,
		) {
			instance.viewModelFactoryProvider = viewModelFactoryProvider
		}
	}
}
