/*
 * Writes every emitted title string into the holder fragment's toolbar title view.
 */
package com.lorremex.trading.modules.navigation.tab

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val navigationHolder: NavigationHolderFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        navigationHolder.binding.toolbarTitle.text = value
    }
}
