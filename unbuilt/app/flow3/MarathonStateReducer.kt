/*
 * Builds a new successful MarathonState from the fixed event, stage and mechanic, carrying over
 * only two flags from the current value.
 */
package app.flow3

import app.model.Outcome
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getFutureStage
import dalviNor.MarathonState
import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f

class MarathonStateReducer(
    private val event: MarathonEvent,
    private val stage: MarathonEvent.Stage,
    private val mechanic: MarathonEvent.Mechanic,
    private val offset: Long
) : (Vz89vpo8YqJi1A0Ge5aKgE8f<Outcome<MarathonState>>) -> Outcome<MarathonState> {
    override operator fun invoke(scope: Vz89vpo8YqJi1A0Ge5aKgE8f<Outcome<MarathonState>>): Outcome<MarathonState> {
            // data is read from the value returned by zB06gahsc2MUSR; when it is null both carried
            // flags become false, and isRankAnimationVisible is reset to false on every call.
            return with(scope.zB06gahsc2MUSR()) {
                Outcome.Success(
                    MarathonState(
                        event = event,
                        stage = stage,
                        stageDetail = mechanic.getFutureStage(offset),
                        isJoinAnimationVisible = data?.isJoinAnimationVisible == true,
                        isRegisterLoading = data?.isRegisterLoading == true,
                        isRankAnimationVisible = false,
                    )
                )
            }
    }
}
