/*
 * Receives lists of ints. For each list, it follows the source's state flow, mapped and then
 * deduplicated by key, and runs a CollectLambda on every distinct value with that list.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import kotlinx.coroutines.flow.FlowCollector
import flow.collectAll
import flow.distinctBy
import flow.mapState
import flow.onEachValue
import org.orbitmvi.orbit.syntax.Syntax as DataSource
import result.ReadyResult
import screen.ScreenEffect
import screen.ScreenState
import selection.StateKeySelector
import selection.StateMapper

internal class StateCollector(
    private val dataSource: DataSource<ReadyResult<ScreenState>, ScreenEffect>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collectItems(value as List<Int>)
    }

    suspend fun collectItems(items: List<Int>) {
        // Suspends until the state flow ends, and the same source serves as both the outer and
        // nested scope source.
        dataSource.context.stateFlow
            .mapState(StateMapper(null))
            .distinctBy(StateKeySelector)
            .onEachValue(CollectLambda(dataSource, dataSource, items))
            .collectAll()
    }

}
