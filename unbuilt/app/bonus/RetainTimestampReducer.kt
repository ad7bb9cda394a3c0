/*
 * Reducer that returns a copy of the current success state whose TorriLinSuccess has isCancelled
 * set true, with its other fields copied over unchanged.
 */
package app.bonus

import app.data.TorriLinSuccess
import org.orbitmvi.orbit.IntentContext as ReduceScope
import app.model.Async as DataState
import app.util.Holder

class RetainTimestampReducer : (ReduceScope<DataState.Success<TorriLinSuccess>>) -> DataState<TorriLinSuccess> {
    override fun invoke(reduce: ReduceScope<DataState.Success<TorriLinSuccess>>): DataState<TorriLinSuccess> {
        val value = Holder(reduce.state.value).value
        val next = value.copy(isCancelled = true)
        return reduce.state.copy(value = next)
    }
}
