package state

import app.badge.BadgeType

/** What the account tab's toolbar shows of its state. */
class ProfileStatusUiStateMapper {

    /** The user's full name ("Ann Lee", or the last name alone), else the e-mail; empty without a profile. */
    fun title(state: ProfileStatusToolbarState): String {
        val profile = state.profile ?: return ""
        val fullName = if (profile.firstName != null) "${profile.firstName} ${profile.lastName ?: ""}".trim() else profile.lastName
        return fullName ?: profile.email
    }

    /** The chat button shows only where support is offered. */
    fun isChatVisible(state: ProfileStatusToolbarState): Boolean = state.isSupportAvailable

    fun menuBadgeCount(state: ProfileStatusToolbarState): Int = state.badgeCounts[BadgeType.PROFILE_MENU] ?: 0

    fun chatBadgeCount(state: ProfileStatusToolbarState): Int = state.badgeCounts[BadgeType.ZENDESK_MESSAGING] ?: 0
}
