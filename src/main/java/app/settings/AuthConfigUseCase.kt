/*
 * Turns a SettingsState into a SettingsUiState that holds an ordered list of settings menu rows.
 * toUiState passes the state to buildItems, which always puts the profile row first and the footer
 * last. In between, it adds the two-factor, verification, notification and appearance rows only
 * when the matching availability flag is set. Badge counts are looked up in the state's
 * badgeCounts map. The two-factor row also carries a remaining/total backup-code counter, shown in
 * an error color when the count is critical. The companion factories give each row a fixed key,
 * icon, title and destination.
 */
package app.settings

import android.content.Context
import app.badge.BadgeType
import app.compose.ext.Identifiable
import com.lorremex.trading.R
import app.text.TextSource
import app.text.fromRes
import app.text.fromAnnotated
import app.ui.badge.BadgeStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.verification.RequestStatus
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import com.lorremex.trading.data.types.authentification.isCriticalRemainCodesCount
import dashboard.settings.ui.FooterItem
import menu.listitem.DrawingToolPanelItem

class AuthConfigUseCase(context: Context) {

    /**
     * Resolved once from the Context at construction and applied only when
     * isCriticalRemainCodesCount reports a critical count.
     */
    private val criticalColor = context.getColor(R.color.ios_alert_error)
    /**
     * Formatted with an empty argument, so the text carries no number; backupCodesRow appends the
     * counter right after it.
     */
    private val title = context.getString(R.string.recovery_codes, "")

    private fun backupCodesRow(twoFactorAuthStatus: TwoFactorAuthStatus): AnnotatedString {
        val color = if (twoFactorAuthStatus.isCriticalRemainCodesCount()) Color(criticalColor) else Color.Unspecified
        // For example, 3 codes left out of 10 gives "3/10".
        val subTitle = "%d/%d".format(twoFactorAuthStatus.backupCodesRemain, twoFactorAuthStatus.backupCodesTotal)
        val builder = AnnotatedString.Builder()
        builder.append(title)
        // Only the remaining/total counter gets the status color
        val styleIndex = builder.pushStyle(SpanStyle(color = color))
        // The pop sits in finally so the pushed style is closed even if append throws, which keeps
        // the builder's style stack balanced.
        try {
            builder.append(subTitle)
        } finally {
            builder.pop(styleIndex)
        }
        return builder.toAnnotatedString()
    }

    private fun twoFactorState(twoFactorAuthStatus: TwoFactorAuthStatus?): TextSource? {
        // With no status or with 2FA turned off, the row gets no description at all rather than an
        // empty counter.
        if (twoFactorAuthStatus == null || !twoFactorAuthStatus.isEnabled) return null
        return backupCodesRow(twoFactorAuthStatus).fromAnnotated()
    }

    /**
     * The rows come out in a fixed order: profile, two-factor, verification, notifications,
     * appearance, footer, with the optional rows left out when unavailable.
     */
    private fun buildItems(state: SettingsState): List<Identifiable> {
        return buildList {
            // A type with no entry in badgeCounts is shown with a count of zero.
            add(editProfileItem(state.badgeCounts[BadgeType.PROFILE_EDITING] ?: 0))
            if (state.isTwoFactorAuthAvailable) {
                val twoFactorMenu = twoFactorItem(
                    badgeCount = state.badgeCounts[BadgeType.TWO_FACTOR_AUTH] ?: 0,
                    description = twoFactorState(state.twoFactorAuthStatus),
                )
                add(twoFactorMenu)
            }
            if (state.isVerificationAvailable) {
                // Verification takes no count from badgeCounts; its badge comes only from the
                // request status.
                val verificationMenu = verificationItem(status = state.currentVerificationStatus)
                add(verificationMenu)
            }
            if (state.isNotificationSettingsAvailable) {
                add(notificationSettingsItem(state.badgeCounts[BadgeType.NOTIFICATION_SETTINGS] ?: 0))
            }
            if (state.isAppearanceAvailable) {
                add(appearanceItem(state.badgeCounts[BadgeType.APPEARANCE] ?: 0))
            }
            // The footer is added unconditionally, so every list ends with it.
            add(trailingItem)
        }
    }

    /**
     * A fresh list is built on each call; nothing is cached between states.
     */
    fun toUiState(state: SettingsState): SettingsUiState = SettingsUiState(buildItems(state))

    companion object {
        fun editProfileItem(badgeCount: Int): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                ItemKey = "EditProfile",
                Icon = R.drawable.account_circle,
                Title = R.string.profile.fromRes(),
                Section = SettingsDestination.EditProfile,
                Badge = BadgeStyle.Attention.of(badgeCount),
            )
        }

        fun verificationItem(status: RequestStatus?): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                ItemKey = "Verification",
                Icon = R.drawable.security,
                Title = R.string.menu_verification.fromRes(),
                Section = SettingsDestination.Verification,
                Badge = verificationBadge(status),
            )
        }

        fun twoFactorItem(badgeCount: Int, description: TextSource?): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                ItemKey = "TwoFactorAuth",
                Icon = R.drawable.phonelink_lock,
                Title = R.string.two_factor_auth_title.fromRes(),
                Section = SettingsDestination.TwoFactorAuth,
                Badge = BadgeStyle.Attention.of(badgeCount),
                Description = description,
                Arrow = R.drawable.chevron_right,
            )
        }

        // The notification and appearance rows use BadgeStyle.New for their count badge, while the
        // others use BadgeStyle.Attention.
        fun notificationSettingsItem(badgeCount: Int): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                ItemKey = "NotificationSettings",
                Icon = R.drawable.notifications,
                Title = R.string.push_notifications_title.fromRes(),
                Section = SettingsDestination.NotificationSettings,
                Badge = BadgeStyle.New.of(badgeCount),
            )
        }

        fun appearanceItem(badgeCount: Int): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                ItemKey = "Appearance",
                Icon = R.drawable.wand_stars,
                Title = R.string.appearance.fromRes(),
                Section = SettingsDestination.Appearance,
                Badge = BadgeStyle.New.of(badgeCount),
            )
        }

        // One FooterItem instance is shared by every list that buildItems produces.
        private val trailingItem = FooterItem()

        private fun verificationBadge(status: RequestStatus?): BadgeStyle? {
            // REQUESTED shows an attention badge and APPROVED shows a done badge, while any other
            // status, or null, shows none.
            return when (status) {
                RequestStatus.REQUESTED -> BadgeStyle.Attention
                RequestStatus.APPROVED -> BadgeStyle.Done
                else -> null
            }
        }
    }
}
