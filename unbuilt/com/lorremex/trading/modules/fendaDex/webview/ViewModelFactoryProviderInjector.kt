package com.lorremex.trading.modules.fendaDex.webview

import di.MembersInjector
import kotlin.DeprecationLevel
import viewmodel.ViewModelConfig

@Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class ViewModelFactoryProviderInjector : MembersInjector<FendaDexFragment> {

	companion object {

		@JvmStatic
		fun injectMembers(
			instance: FendaDexFragment,
			viewModelFactoryProvider: ViewModelConfig,
		) {
			// Only assigns the field, so injecting the same fragment twice replaces the earlier
			// provider.
			instance.viewModelFactoryProvider = viewModelFactoryProvider
		}
	}
}
