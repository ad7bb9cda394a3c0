/*
 * Updates a lottery Resource state through the reduce action, applying the function only when the
 * reduced state is a success and the flow's current value is also a success.
 */
package app.flow

import app.lottery.ui.LotteryState
import app.model.Resource
import app.reduce.CalendarFlow
import app.reduce.ReduceAction

class GuardedReduceAction(
    private val action: ReduceAction<Resource<LotteryState>>,
    private val flow: CalendarFlow<Resource<LotteryState>>
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(function: (Resource.Success<LotteryState>) -> Resource<LotteryState>?) {
        action.reduce { state ->
            with(state) {
                if (this is Resource.Success<*>) {
                    // Throws a cast exception unless the flow's current value is a success as well
                    (flow.value as Resource.Success<*>).data
                    // The cast holds because the state is typed Resource of LotteryState, and a
                    // null from the function keeps the current state.
                    function(this as Resource.Success<LotteryState>) ?: this
                } else this
            }
        }
    }
}
