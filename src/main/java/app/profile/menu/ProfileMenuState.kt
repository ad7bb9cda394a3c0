/*
 * Immutable state for the profile menu: a nullable profile, availability flags for each menu
 * entry, and a badge count per badge type.
 */
package app.profile.menu

import app.badge.BadgeType
import com.lorremex.trading.data.types.PassportProfile

data class ProfileMenuState(
    val profile: PassportProfile?,
    val isSupportAvailable: Boolean,
    val isHelpCenterAvailable: Boolean,
    val isContactsAvailable: Boolean,
    val isTelegramChatAvailable: Boolean,
    val isClientAgreementAvailable: Boolean,
    val badgeCounts: Map<BadgeType, Int>,
)
