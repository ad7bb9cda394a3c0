/*
 * Flow collector that, for every emitted TradingState, starts a call chain on the scope source's
 * context and hands that chain a CalendarEntityDetailsSyncCollector carrying the emitted state.
 */
package calendar.sync

import GLYOZQ2LyMQypfeW0gdx4hIQkIVA.LyC6ir6cieHbM45lSxz
import MQ1ez8PBViXL2nO9Y7shl.IK1J8FwJAln
import MQ1ez8PBViXL2nO9Y7shl.SnT4VkVfrYzD64dQ9eiyjo
import MQ1ez8PBViXL2nO9Y7shl.iwTST6OGgzPPiODnm0uyWqLqC2uDJ
import MQ1ez8PBViXL2nO9Y7shl.zC2zEbVjYVNLjSEan
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.calendar.state.AccountState
import app.calendar.state.CalendarEntityDetailsState
import app.model.Resource
import kotlinx.coroutines.flow.FlowCollector
import trading.state.TradingState

class CalendarEntityDetailsSyncEmitter(
    private val scopeSource: ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CalendarEntityDetailsState>, AccountState>,
) : FlowCollector<TradingState> {
    override suspend fun emit(value: TradingState) {
        // The same scopeSource is passed as both source and target, so the collector's two
        // syntaxes draw their settings, side-effect hook and counter from one context.
        scopeSource.nNiFTJkQ1L9q5hTupQa0gw().xoR2X884xD()
            .iwTST6OGgzPPiODnm0uyWqLqC2uDJ(GLYOZQ2LyMQypfeW0gdx4hIQkIVA.ngqD9sa9Vq4XfGqDG1A4FHJSCr(null))
            .IK1J8FwJAln(LyC6ir6cieHbM45lSxz.dDos2r2QC7YCsXlyqtgpILbir)
            .SnT4VkVfrYzD64dQ9eiyjo(CalendarEntityDetailsSyncCollector(scopeSource, scopeSource, value))
            .zC2zEbVjYVNLjSEan()
    }
}
