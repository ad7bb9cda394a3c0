/*
 * Turns an invite-friend status and optional referral statistics into a view object: a heading
 * string id plus the ListItem rows for an adapter. createListState either builds one expired row
 * or one row per ListItemType step. For each step, a set of predicates (completed, active,
 * pending, security failed) picks the icon, colors, text and click action. Several resolvers test
 * these predicates in a fixed order, so the first match wins. Colors and strings come from
 * delegated properties over the Context given to the constructor.
 */
package invitefriend.ui2

import android.content.Context
import app.channel.lazyColor
import app.channel.lazyString
import app.logo.colorStrings
import app.logo.underlineStrings
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus
import listitem.ListItem
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds

class InviteFriendListMapper(context: Context) {

    /**
     * Some values serve more than one state: expiredBadgeColor and securityErrorRes color both the
     * expired row and a failed security check.
     */
    private val expiredBadgeColor by context.lazyColor(ColorIds.colorExpiredBadge)
    private val completedBackgroundColor by context.lazyColor(ColorIds.colorStepCompleted)
    private val turnoverIconRes by context.lazyColor(ColorIds.colorTurnover)
    private val turnoverText by context.lazyString(StringIds.string_documents_magic_crop_hint_png_return)
    private val depositInfoFormat by context.lazyString(StringIds.string_pin_balance_format)
    private val depositLinkText by context.lazyString(StringIds.string_tweek_demo_avax_description_png)
    private val completedIconColor by context.lazyColor(ColorIds.colorStepCompletedIcon)
    private val securityText by context.lazyString(StringIds.string_symbol_details_symbol_label_png)
    private val securityErrorRes by context.lazyColor(ColorIds.colorSecurityError)
    private val listItemsState by context.lazyColor(ColorIds.colorListItemsState)
    private val depositBadgeColor by context.lazyColor(ColorIds.colorDepositBadge)
    private val depositIconRes by context.lazyColor(ColorIds.colorDepositIcon)
    private val turnoverBadgeColor by context.lazyColor(ColorIds.colorTurnoverBadge)
    private val expiredTitle by context.lazyString(StringIds.string_filter)
    private val securityErrorText by context.lazyString(StringIds.string_technical_indicators_widget_description_long_png)

    fun createListState(
        status: InviteFriendStatus,
        referralStat: InviteFriendReferralStat?
    ): InviteFriendReferralStatVO {
        // The expired row is shown only for a referral whose stat is not shown. In every other
        // case referralStat must be non-null; for example, isReferral=false with a null stat
        // throws IllegalStateException.
        return if (status.isReferral && !status.isReferralStatShown) {
            expiredState()
        } else {
            listState(referralStat ?: error("Unsupported state: $status"))
        }
    }

    private fun expiredState(): InviteFriendReferralStatVO {
        // A single fixed row with the alert icon and no action, so it can never be clicked.
        val item = ListItem(
            id = "EXPIRED_ERROR",
            iconResId = DrawableIds.ic_info_alert_general_state,
            stateColorRes = expiredBadgeColor,
            itemStateRes = securityErrorRes,
            text = expiredTitle,
            tailIconRes = null,
            action = ListItem.ItemAction.NONE,
            clickable = false
        )
        return InviteFriendReferralStatVO(
            textRes = StringIds.string_invite_friend_with_link_expired_key,
            adapterItems = listOf(item)
        )
    }

    private fun listState(referralStat: InviteFriendReferralStat): InviteFriendReferralStatVO {
        // Rows follow the declaration order of ListItemType, so reordering the enum reorders the
        // list.
        return InviteFriendReferralStatVO(
            textRes = StringIds.string_invite_friend_with_link_list_key,
            adapterItems = ListItemType.entries
                .map { listItemType -> item(listItemType, referralStat) }
        )
    }

    private fun item(listItemType: ListItemType, referralStat: InviteFriendReferralStat): ListItem {
        // Each row id is the enum constant name, so renaming a constant changes the row id.
        // Clickability is derived from the resolved action, not set separately.
        val (bgColor, iconColor) = resolveColors(listItemType, referralStat)
        val action = resolveItemState(listItemType, referralStat)
        return ListItem(
            id = listItemType.name,
            iconResId = resolveStateIcon(listItemType, referralStat),
            stateColorRes = bgColor,
            itemStateRes = iconColor,
            text = buildDescription(listItemType, referralStat),
            tailIconRes = resolveSecurityIcon(listItemType),
            action = action,
            clickable = action != ListItem.ItemAction.NONE
        )
    }

    private fun resolveStateIcon(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Int {
        // Completed is tested first. Example: with deposit made and turnover not reached,
        // FIRST_DEPOSIT gets the confirm glyph, TURNOVER is active, and SECURITY_CHECK is pending
        // because turnover is not completed. Both of the last two get the details icon.
        return when {
            isStepCompleted(listItemType, referralStat) -> DrawableIds.ic_confirm_glyph_24
            isStepActive(listItemType, referralStat) ||
                isStepPending(listItemType, referralStat) -> DrawableIds.ic_details_24
            isSecurityFailed(listItemType, referralStat) -> DrawableIds.ic_info_alert_general_state
            else -> error("Unsupported state: $listItemType, $referralStat")
        }
    }

    private fun resolveSecurityIcon(listItemType: ListItemType): Int? {
        return when (listItemType) {
            // Only the security step carries a trailing chevron.
            ListItemType.SECURITY_CHECK -> DrawableIds.ic_chevron_right_24
            else -> null
        }
    }

    private fun resolveItemState(listItemType: ListItemType, referralStat: InviteFriendReferralStat): ListItem.ItemAction {
        return when {
            // The deposit row is actionable only while no first deposit has been made. The
            // security row always gets either the error or the info action, so it is always
            // clickable.
            listItemType == ListItemType.FIRST_DEPOSIT && isStepActive(listItemType, referralStat) -> ListItem.ItemAction.DEPOSIT
            listItemType == ListItemType.SECURITY_CHECK && isSecurityFailed(listItemType, referralStat) -> ListItem.ItemAction.SECURITY_CHECK_ERROR
            listItemType == ListItemType.SECURITY_CHECK -> ListItem.ItemAction.SECURITY_CHECK_INFO
            else -> ListItem.ItemAction.NONE
        }
    }

    // Background and icon colors of a step
    private fun resolveColors(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Pair<Int, Int> {
        // With the current predicates, every step matches one of the first four branches. The
        // error branch is reached only if those predicates change.
        return when {
            isStepCompleted(listItemType, referralStat) -> completedBackgroundColor to completedIconColor
            isStepActive(listItemType, referralStat) -> depositIconRes to turnoverIconRes
            isStepPending(listItemType, referralStat) -> listItemsState to turnoverBadgeColor
            isSecurityFailed(listItemType, referralStat) -> expiredBadgeColor to securityErrorRes
            else -> error("Unsupported state: $listItemType, $referralStat")
        }
    }

    private fun isStepActive(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Boolean {
        return when (listItemType) {
            // The first deposit step is active for as long as it is not completed, so it is always
            // either completed or active.
            ListItemType.FIRST_DEPOSIT -> isStepLocked(ListItemType.FIRST_DEPOSIT, referralStat)
            // Turnover becomes active once a deposit exists, and stays active until turnover is
            // reached.
            ListItemType.TURNOVER -> referralStat.isFirstDepositMade && !referralStat.isTurnoverReached
            // The security step is active only after turnover is reached and while no fraud is
            // flagged.
            ListItemType.SECURITY_CHECK -> referralStat.isTurnoverReached && !referralStat.isFraudDetected
        }
    }

    private fun isStepPending(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Boolean {
        return when (listItemType) {
            // A step is pending while its predecessor is incomplete. The security step checks only
            // turnover, not the deposit.
            ListItemType.SECURITY_CHECK -> isStepLocked(ListItemType.TURNOVER, referralStat)
            ListItemType.TURNOVER -> isStepLocked(ListItemType.FIRST_DEPOSIT, referralStat)
            // The first step has no predecessor, so it is never pending.
            ListItemType.FIRST_DEPOSIT -> false
        }
    }

    private fun isStepLocked(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Boolean {
        return !isStepCompleted(listItemType, referralStat)
    }

    private fun isStepCompleted(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Boolean {
        return when (listItemType) {
            ListItemType.FIRST_DEPOSIT -> referralStat.isFirstDepositMade
            ListItemType.TURNOVER -> referralStat.isTurnoverReached
            // The security step never counts as completed, so it always shows as active, pending
            // or failed.
            ListItemType.SECURITY_CHECK -> false
        }
    }

    private fun isSecurityFailed(listItemType: ListItemType, referralStat: InviteFriendReferralStat): Boolean {
        return when (listItemType) {
            ListItemType.FIRST_DEPOSIT -> false
            ListItemType.TURNOVER -> false
            // Fraud is ignored until turnover is reached. Before that point the security step
            // shows as pending even if fraud is flagged.
            ListItemType.SECURITY_CHECK -> referralStat.isTurnoverReached && referralStat.isFraudDetected
        }
    }

    private fun buildDescription(listItemType: ListItemType, referralStat: InviteFriendReferralStat): CharSequence {
        return when (listItemType) {
            ListItemType.FIRST_DEPOSIT -> {
                // The link text is inserted into the deposit format string. While the step is
                // active, that same substring is then colored and underlined so it reads as a
                // link.
                val targetText = String.format(depositInfoFormat, depositLinkText)
                if (isStepActive(listItemType, referralStat)) {
                    targetText.colorStrings(depositBadgeColor, listOf(depositLinkText)).underlineStrings(listOf(depositLinkText))
                } else {
                    targetText
                }
            }
            ListItemType.TURNOVER -> turnoverText
            // The security text switches to the error wording only in the failed state; the active
            // and pending states share the same text.
            ListItemType.SECURITY_CHECK -> if (isSecurityFailed(listItemType, referralStat)) {
                securityErrorText
            } else {
                securityText
            }
        }
    }

    /**
     * The steps in list order. Each `when` over this type is exhaustive, so adding a constant
     * forces every predicate to handle it.
     */
    private enum class ListItemType {
        FIRST_DEPOSIT,
        TURNOVER,
        SECURITY_CHECK
    }

    companion object
}
