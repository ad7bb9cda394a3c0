/*
 * Builds a new Async.Success holding a TorriLinSuccess with the captured timestamp and false,
 * without reading the passed intent context.
 */
package app.bonus

import app.data.TorriLinSuccess
import org.orbitmvi.orbit.syntax.IntentContext
import app.model.Async

class TorriLinLambda(private val timestamp: Long) : (IntentContext<Async<TorriLinSuccess>>) -> Async<TorriLinSuccess> {
    override fun invoke(reduce: IntentContext<Async<TorriLinSuccess>>): Async<TorriLinSuccess> {
        val state = TorriLinSuccess(timestamp, false)
        return Async.Success(state)
    }
}
