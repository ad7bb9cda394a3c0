/*
 * Forwards each paging load state that a flow emits straight to the balance fragment's
 * setLoadState.
 */
package com.lorremex.trading.modules.balance

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateCollector(
    private val fragment: BalanceScreenFragment
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        fragment.setLoadState(value)
    }
}
