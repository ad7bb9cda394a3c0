/*
 * Rebuilds the success state's lottery data through LotteryStateImpl and sets it to not loading,
 * then copies the success with that new data.
 */
package app.flow

import app.lottery.data.LotteryStateImpl
import app.lottery.ui.LotteryState
import app.model.Resource
import app.reduce.ReduceScope

class StateReducer : (ReduceScope<Resource.Success<LotteryState>>) -> Resource<LotteryState> {
    override fun invoke(reduce: ReduceScope<Resource.Success<LotteryState>>): Resource<LotteryState> =
        reduce.state.copy(
            LotteryStateImpl(reduce.state.data)
                .toLotteryState().copy(isLoading = false)
        )
}
