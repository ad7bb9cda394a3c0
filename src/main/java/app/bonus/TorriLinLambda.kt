package app.bonus

import app.data.TorriLinSuccess
import org.orbitmvi.orbit.syntax.IntentContext
import app.model.Async as DataState

/**
 * Ignores the reduce scope entirely; the result depends only on the timestamp given at
 * construction.
 */
class TorriLinLambda(private val timestamp: Long) : (IntentContext<DataState<TorriLinSuccess>>) -> DataState<TorriLinSuccess> {
    override fun invoke(reduce: IntentContext<DataState<TorriLinSuccess>>): DataState<TorriLinSuccess> {
        val state = TorriLinSuccess(timestamp, false)
        return DataState.Success(state)
    }
}
