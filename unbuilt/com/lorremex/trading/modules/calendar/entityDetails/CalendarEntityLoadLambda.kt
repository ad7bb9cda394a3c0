package com.lorremex.trading.modules.calendar.entityDetails

import common.DataSourceProbe
import common.FlowContexts
import flow.collectFlow
import flow.mapFlow
import flow.onFlow
import flow.transformFlow
import screen.Action
import screen.ScreenState
import state.ReadyState
import store.DataSource

/**
 * CalendarEntityLoadLambda — Store'un veri akışını dönüştürüp sonuna kadar toplayan yükleme lambda'sı.
 */
internal class CalendarEntityLoadLambda {

    /**
     * Suspends for as long as the store's data flow runs; the same scope is passed as both handler
     * arguments after the null.
     */
    suspend operator fun invoke(
        scope: DataSource<ReadyState<ScreenState>, Action>
    ) {
        // Store akışı → map → bağlam → dönüştürme → collect
        scope.getStore().dataFlow()
            .mapFlow(DataSourceProbe(null))
            .onFlow(FlowContexts.DEFAULT)
            .transformFlow(LoadedValueHandler(null, scope, scope))
            .collectFlow()
    }
}
