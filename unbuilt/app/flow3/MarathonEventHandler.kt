/*
 * Handles a marathon event by finding the stage that is current at server time, reducing store
 * state with it, then requesting analytics and passing the event to processEvent.
 */
package app.flow3

import org.orbitmvi.orbit.syntax.Syntax as StoreSyntax
import app.model.Outcome
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireSprints
import dalviNor.MarathonSideEffect
import dalviNor.MarathonState

private suspend fun MarathonViewModel2.handleMarathonEvent(
    store: StoreSyntax<Outcome<MarathonState>, MarathonSideEffect>,
    event: MarathonEvent,
) {
    val stages = event.requireSprints()
    val currentTime = getServerTime()
    // The stage is chosen by server time, not device time.
    val currentStage = stages.requireCurrentStage(currentTime)

    store.reduce(StageReducer(event, currentStage, stages, currentTime))

    getMarathonUseCase.getMarathonAnalytics(eventId = event.id)
    processEvent(event)
}
