/*
 * Turns marathon availability, the last-seen event id and the current event into a badge count of
 * 0 or 1. It exposes the count both as a live flow and as a one-shot value. The flow emits only
 * after each of its three source flows has emitted at least once.
 */
package com.lorremex.trading.modules.marathon

import app.badge.BadgeSource
import app.badge.BadgeType
import com.lorremex.trading.data.types.marathon.MarathonEvent
import kotlinx.coroutines.flow.combine

class MarathonAvailabilityCheck(
    private val marathonRepository: MarathonRepository2,
    private val marathonAvailabilityUseCase: MarathonEntryUseCase,
) : BadgeSource {
    override val type = BadgeType.MARATHON
    /**
     * Both the flow and badgeCount go through getBadgeCount, so the live badge and the one-shot value
     * follow the same rule.
     */
    override val badgeCountFlow = combine(
        marathonAvailabilityUseCase.marathonAvailableFlow(),
        marathonRepository.lastSeenIdFlow(),
        marathonRepository.observeEvent(),
        ::getBadgeCount
    )

    override val badgeCount get() = getBadgeCount(
        marathonAvailabilityUseCase.isMarathonAvailableNow(),
        marathonRepository.getSelectedEventId(),
        marathonRepository.getCurrentEvent(),
    )

    /**
     * Returns 1 only when the marathon is available, an event exists and its id differs from the
     * last seen id. For example, event "a" with a last seen id of null gives 1, while a last seen
     * id of "a" gives 0.
     */
    private fun getBadgeCount(
        isMarathonAvailable: Boolean,
        lastSeenMarathonId: String?,
        marathonEvent: MarathonEvent?,
    ) = if (isMarathonAvailable && marathonEvent != null && marathonEvent.id != lastSeenMarathonId) 1 else 0
}
