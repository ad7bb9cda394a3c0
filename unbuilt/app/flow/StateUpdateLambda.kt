/*
 * Applies a transform only to Resource.Success states and returns the input unchanged when it is
 * not a success or the transform yields null.
 */
package app.flow

internal class StateUpdateLambda(private val function: (app.model.Resource.Success<app.lottery.ui.LotteryState>) -> Any?, private val flow: app.reduce.CalendarFlow) : (Any) -> Any {
        override fun invoke(state: Any): Any {
            // A safe cast, so any input that is not a Resource.Success becomes null here.
            val successState = state as? app.model.Resource.Success<*>
            if (successState != null) {
                // Reads the flow's current value; the result is not used.
                @Suppress("UNCHECKED_CAST")
                val resourceSuccess = flow.value as app.model.Resource.Success<app.lottery.ui.LotteryState>
                resourceSuccess.value
                @Suppress("UNCHECKED_CAST")
                val typedState = successState as app.model.Resource.Success<app.lottery.ui.LotteryState>
                val result = function(typedState)
                // A null result from the transform means the current state is kept.
                if (result != null) {
                    return result
                }
            }
            return state
        }
    }
