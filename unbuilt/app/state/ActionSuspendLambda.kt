/*
 * Dispatches a store action that applies the receiver lambda only to Success states and passes
 * other states through unchanged.
 */
package app.state

import model.LoadResult
import model.LoadResult.Success
import store.Store

suspend fun actionSuspendLambda(reduce: Store, state: (Success<*>).() -> LoadResult<*>)
{
    reduce.action({ s ->
        if (s !is Success<*>)
            s
        else
            s.run(state) ?: s
    })
}
