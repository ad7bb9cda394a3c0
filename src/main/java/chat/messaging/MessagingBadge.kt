package chat.messaging

import app.badge.BadgeSource
import app.badge.BadgeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import support.SupportAvailabilityUseCase

/**
 * Badge showing the Zendesk messaging notification count while support is available.
 */
internal class MessagingBadge(
    private val zendeskMessagingNotificationCountRepository: PredictionScreenState,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase
) : BadgeSource {

    override val type: BadgeType = BadgeType.ZENDESK_MESSAGING

    override val badgeCount: Int
        get() = getBadgeCount(zendeskMessagingNotificationCountRepository.notificationCount, supportAvailabilityUseCase.isAvailable())

    /**
     * combine emits only after both sources have emitted once, then on each change of either.
     */
    override val badgeCountFlow: Flow<Int> = zendeskMessagingNotificationCountRepository.count()
        .combine(supportAvailabilityUseCase.observe()) { count, isSupportAvailable ->
            getBadgeCount(count, isSupportAvailable)
        }

    /**
     * When support is unavailable the badge shows 0, but the stored count is kept and reappears
     * once support returns.
     */
    private fun getBadgeCount(notificationCount: Int, isSupportAvailable: Boolean) =
        when (isSupportAvailable) {
            true -> notificationCount
            false -> 0
        }
}
