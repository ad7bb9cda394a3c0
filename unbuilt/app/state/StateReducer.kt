/*
 * Builds a copy of the scope's success state whose value is the Holder's content copied with
 * isLoading false and isLoaded true, keeping its other fields.
 */
package app.state

import app.holder.Holder
import app.model.Resource
import app.result.ScreenState
import app.store.ReduceScope

class StateReducer : (ReduceScope<Resource.Success<ScreenState>>) -> Resource<ScreenState> {

    override fun invoke(
        scope: ReduceScope<Resource.Success<ScreenState>>,
    ): Resource<ScreenState> {
        return scope.state().copy(
            Holder(scope.state().value).content.copy(
                isLoading = false,
                isLoaded = true,
            )
        )
    }
}
