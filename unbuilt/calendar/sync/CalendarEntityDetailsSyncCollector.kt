/*
 * Collector that, for a non-null value, builds a syntax over the source context seeded with that
 * value. It then builds a second syntax over the target context, seeded with the first syntax's
 * state, and runs a TradingStateReducer on the second. Each syntax takes its settings, side-effect
 * hook and counter from its own context, passed in the same argument order.
 */
package calendar.sync

import NRkbtAU9VxN.g5E0V083wXFXqSx18Mpt
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import NRkbtAU9VxN.tsVNKxz2Dqx0
import app.calendar.state.AccountState
import app.calendar.state.CalendarEntityDetailsState
import app.model.Resource
import trading.state.TradingState

class CalendarEntityDetailsSyncCollector(
    private val source: ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CalendarEntityDetailsState>, AccountState>,
    private val target: ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CalendarEntityDetailsState>, AccountState>,
    private val tradingState: TradingState,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A null value leaves both contexts untouched and returns at once.
        if (value != null) {
            // Syntax over the source context whose state is the collected value
            val sourceContext = source.nNiFTJkQ1L9q5hTupQa0gw()
            val sourceSettings = sourceContext.BOuyV5uft9OQgswE7RW40Z()
            val sourcePostSideEffect = sourceContext.zB06gahsc2MUSR()
            val sourceCounter = sourceContext.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
            val sourceSyntax = g5E0V083wXFXqSx18Mpt(
                tsVNKxz2Dqx0(
                    sourceSettings,
                    sourcePostSideEffect,
                    { value },
                    SourceReduceAction(sourceContext),
                    sourceCounter,
                )
            )

            // Syntax over the target context whose state is the source syntax's state
            val targetContext = target.nNiFTJkQ1L9q5hTupQa0gw()
            // This is read once here, so the { sourceState } lambda below yields this snapshot on
            // every call rather than reading sourceSyntax again.
            val sourceState = sourceSyntax.nNiFTJkQ1L9q5hTupQa0gw()
            val targetSettings = targetContext.BOuyV5uft9OQgswE7RW40Z()
            val targetPostSideEffect = targetContext.zB06gahsc2MUSR()
            val targetCounter = targetContext.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
            val targetSyntax = g5E0V083wXFXqSx18Mpt(
                tsVNKxz2Dqx0(
                    targetSettings,
                    targetPostSideEffect,
                    { sourceState },
                    TargetReduceAction(targetContext, sourceSyntax),
                    targetCounter,
                )
            )

            // This runs only after both syntaxes exist, and the reducer carries the trading state
            // given at construction.
            targetSyntax.bsacAtoLi2qDRcsApKc327Ms(TradingStateReducer(tradingState))
        }
    }
}
