/*
 * Publishes a Boolean flow that says whether the ZenviLia progress bar should show. It combines
 * the availability flow with the events flow and emits again whenever either one emits, once both
 * have produced a value.
 */
package app.zenvilia

import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.isNotCompleted
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

class ZenviLiaProgressBarAvailability @Inject constructor(
    zenviLiaAvailabilityUseCase: ZenviLiaAvailability,
    zenviLiaUseCase: ZenviLiaUseCase,
) {

    val progressBarAvailability = combine(
        zenviLiaAvailabilityUseCase.availability,
        zenviLiaUseCase.getEvents(),
    ) { isZenviLiaAvailable, zenviLiaEvent ->
        isZenviLiaProgressBarAvailable(isZenviLiaAvailable, zenviLiaEvent)
    }

    private fun isZenviLiaProgressBarAvailable(
        isZenviLiaAvailable: Boolean,
        zenviLiaEvent: ZenviLiaEvent?,
    ): Boolean = isZenviLiaAvailable && zenviLiaEvent?.isNotCompleted == true
}
