/*
 * Holds the invite-friend badge's visibility in a state flow seeded from the stored preference,
 * and reports it as a count of one or zero, both now and as a flow.
 */
package app.invitefriend

import app.badge.BadgeSource
import app.badge.BadgeType
import app.invitefriend.navigation.InviteFriendPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The dashboard's invite-friend badge: shown until the user opens the invite-friend screen. */
class BadgesRepository(private val preferences: InviteFriendPreferences) : BadgeSource {

    private val isVisible = MutableStateFlow(preferences.isInviteFriendBadgeVisible)

    override val type: BadgeType get() = BadgeType.INVITE_FRIEND

    override val badgeCount: Int get() = if (isVisible.value) 1 else 0

    override val badgeCountFlow: Flow<Int> = isVisible.map { if (it) 1 else 0 }

    fun setBadgeVisible(isVisible: Boolean) {
        // Stored first, so a repository built later starts with the same visibility.
        preferences.isInviteFriendBadgeVisible = isVisible
        this.isVisible.value = isVisible
    }
}
