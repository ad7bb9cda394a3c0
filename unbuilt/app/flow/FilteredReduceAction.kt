/*
 * Runs a reducer update only on successful Resource states, while every other state passes through
 * as it was.
 */
package app.flow

import app.model.Resource
import app.reduce.ReduceAction

class FilteredReduceAction<T : Any>(
    private val action: ReduceAction<T>
) {
    suspend operator fun invoke(function: (T) -> T?) {
        action.reduce { state ->
            with(state) {
                // A null from the function keeps the current success state unchanged.
                if (this is Resource.Success<*>) function(this) ?: this
                else this
            }
        }
    }
}
