/*
 * Turns the reduce scope's Success state into a copy whose screen state has showOrHideAbout set to
 * true, with its other fields kept.
 */
package app.state

import model.LoadResult
import model.LoadResult.Success
import screen.ScreenState
import store.ReduceScope
import util.Box

class ReduceFunction: (ReduceScope<Success<ScreenState>>) -> LoadResult<ScreenState> {
    override fun invoke(reduceScope: ReduceScope<Success<ScreenState>>): LoadResult<ScreenState> = reduceScope.value.copy(value =
        (Box(reduceScope.value.value).value as ScreenState).copy(showOrHideAbout = true)
    )
}
