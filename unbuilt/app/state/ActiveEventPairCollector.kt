/*
 * Handles one pair made of an optional active event and a traders event inside an Orbit intent
 * scope: it runs EventCollector on the scope, then marks the traders event's id as shown and
 * passes the event to the view model.
 */
package app.state

import app.model.ViewState
import org.orbitmvi.orbit.syntax.Syntax as StateScope
import app.result.ZenviLiaState
import app.result.UiEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

class ActiveEventPairCollector(
    private val flow: StateScope<ViewState<ZenviLiaState>, UiEvent>,
    private val viewModel: ZenviLiaLandingViewModel,
) {
    suspend fun invoke(pair: Pair<ZenviLiaActiveEvent?, ZenviLiaEvent>) {
        // The active event may be null and goes to EventCollector unchecked.
        val activeEvent = pair.first
        val tradersEvent = pair.second

        // This runs before the event is marked shown or handled by the view model.
        flow.collect(EventCollector(activeEvent, tradersEvent))
        viewModel.zenviLiaUseCase.markShown(tradersEvent.eventId)
        viewModel.handleTradersEvent(tradersEvent)
    }
}
