/*
 * Reports a badge count of zero or one for the ZenviLia event, both as a reactive flow and as a
 * one-off read. Both paths share the private counting rule, so they always agree for the same
 * inputs.
 */
package app.zenvilia

import app.badge.BadgeSource
import app.badge.BadgeType
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ZenviLiaBadgeCounter(
    private val zenviLiaRepository: ZenviLiaController2,
    private val zenviLiaAvailabilityUseCase: ZenviLiaAvailability
) : BadgeSource {

    override val type: BadgeType = BadgeType.TRADERS_WAY

    /**
     * combine emits only after each of the three source flows has emitted once, then recomputes on
     * every later emission from any of them.
     */
    override val badgeCountFlow: Flow<Int> = combine(
        zenviLiaAvailabilityUseCase.availability,
        zenviLiaRepository.events,
        zenviLiaRepository.lastSeenIdFlow,
        ::getBadgeCount
    )

    /**
     * Re-reads current values on every access rather than caching the flow result.
     */
    override val badgeCount: Int
        get() = getBadgeCount(
            isZenviLiaAvailable = zenviLiaAvailabilityUseCase.isAvailable(),
            zenviLiaEvent = zenviLiaRepository.event,
            lastSeenZenviLiaId = zenviLiaRepository.lastSeenZenviLiaId
        )

    // One badge while an event is available that the user has not seen yet.
    private fun getBadgeCount(
        isZenviLiaAvailable: Boolean,
        zenviLiaEvent: ZenviLiaEvent?,
        lastSeenZenviLiaId: String?
    ): Int {
        // For example, an event with id "a" and last seen "a" gives 0, while last seen null with
        // any event gives 1.
        val isNewEvent =
            isZenviLiaAvailable &&
                    zenviLiaEvent != null &&
                    zenviLiaEvent.eventId != lastSeenZenviLiaId

        return if (isNewEvent) 1 else 0
    }
}
