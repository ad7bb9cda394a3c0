/*
 * Settings screen data: one availability flag per feature, nullable two-factor and verification
 * statuses, and badge counts.
 */
package app.settings

import app.badge.BadgeType
import app.verification.RequestStatus
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus

data class SettingsState(
    val isTwoFactorAuthAvailable: Boolean,
    val twoFactorAuthStatus: TwoFactorAuthStatus?,
    val isVerificationAvailable: Boolean,
    val currentVerificationStatus: RequestStatus?,
    val isNotificationSettingsAvailable: Boolean,
    val isAppearanceAvailable: Boolean,
    val badgeCounts: Map<BadgeType, Int>
)
