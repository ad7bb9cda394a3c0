/*
 * Builds a suspending callback that, for each non-null value, wraps the event flow and then the
 * stage flow in merged handles and reports the stage to marathon analytics. The event handle is
 * seeded with the received value, and the stage handle is seeded with the event handle's value
 * read at that moment, so the event handle must be built first.
 */
package app.flow3

import app.calendar.CalendarFlow
import app.calendar.CalendarFlowHandle
import app.calendar.CalendarFlowMerger
import app.model.ScreenState
import dalviNor.MarathonState
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import com.lorremex.trading.data.types.marathon.analyticsName

class StatusUseCase internal constructor(
    private var marathonAnalytics: MarathonAnalytics,
) {
    // Once a non-null value arrives, derives the event and stage states and reports the current stage.
    fun stageAnalytics(
        eventFlow: CalendarFlow<Any?>,
        stageFlow: CalendarFlow<Any?>,
    ): suspend (Any?) -> Unit = { receivedValue ->
        if (receivedValue != null) {
            val eventSource = eventFlow.stateFlow
            // The subscriber lambda forwards each event-source emission unchanged.
            val eventState = CalendarFlowHandle(
                CalendarFlowMerger(
                    eventSource.scope,
                    eventSource.transform,
                    { receivedValue },
                    { collector: (Any?) -> Unit -> eventSource.subscribe { collector(it) } },
                    eventSource.policy,
                ),
            )
            val stageSource = stageFlow.stateFlow
            val event = eventState.value
            // The stage subscriber ignores the stage emission itself and forwards the event
            // handle's current value instead.
            val stageState = CalendarFlowHandle(
                CalendarFlowMerger(
                    stageSource.scope,
                    stageSource.transform,
                    { event },
                    { collector: (Any?) -> Unit -> stageSource.subscribe { collector(eventState.value) } },
                    stageSource.policy,
                ),
            )
            // Requires stageState.value to be ScreenState.Content, otherwise the cast throws; a
            // null progress reports a null score.
            marathonAnalytics.trackStage(
                eventType = (stageState.value as ScreenState.Content<MarathonState>).data.event.analyticsName(),
                score = (stageState.value as ScreenState.Content<MarathonState>).data.currentStage.progress?.score,
            )
        }
    }
}
