package invites

import app.invitefriend2.InviteFriendAvailabilityConfig
import app.invitefriend2.InviteFriendViewModel as InviteFriendRepository

/**
 * Loads the invite-a-friend status ahead of the screens that show it, when the programme is switched on: at the
 * app's start ([preload]) and again when the user's status changes ([refresh]); when it is off, the status is
 * DISABLED without a request. A failed load is left for the screens to retry.
 */
class InviteFriendPreLoader(
    private val repository: InviteFriendRepository,
    private val availabilityConfig: InviteFriendAvailabilityConfig,
) {
    suspend fun preload() {
        if (availabilityConfig.isEnabled()) runCatching { repository.loadStatus() } else repository.disable()
    }

    suspend fun refresh() {
        repository.clearStatus()
        preload()
    }
}
