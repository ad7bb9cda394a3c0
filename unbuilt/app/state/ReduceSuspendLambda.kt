package app.state

import model.LoadResult
import model.LoadResult.Success
import store.StateHolder
import store.Store

suspend fun reduceSuspendLambda(reduce: Store, flow: StateHolder, state: (Success<*>).() -> LoadResult<*>)
{
    reduce.action({ s ->
        if (s !is Success<*>)
            // Non-success states pass through unchanged, so state runs only on a Success and the
            // held-state cast is skipped.
            s
        else {
            // The held state must be a success as well; anything else fails the cast.
            (flow.value as Success<*>).value
            s.run(state) ?: s
        }
    })
}
