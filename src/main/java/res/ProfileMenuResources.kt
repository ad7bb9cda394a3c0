/*
 * Android resource ids for the profile menu, grouped into objects named string, drawable and dimen
 * after the R classes they read from, so callers write res.string.chatTitle much as they would
 * R.string. Each member is a plain Int read once, when its object is first used, and must still be
 * resolved through resources.
 */
package res

import com.lorremex.trading.R

/** String ids of the profile menu's rows and sections. */
object string {
    val supportTitle: Int = R.string.profile_menu_support
    val chatTitle: Int = R.string.profile_menu_chat
    val helpCenterTitle: Int = R.string.profile_menu_help_center
    val contactsTitle: Int = R.string.profile_menu_contacts
    /**
     * The Telegram chat row is the only one here with a subtitle id as well as a title id.
     */
    val telegramChatTitle: Int = R.string.profile_menu_telegram_chat
    val telegramChatSubtitle: Int = R.string.profile_menu_telegram_chat_subtitle
    val otherTitle: Int = R.string.profile_menu_other
    val clientAgreementTitle: Int = R.string.profile_menu_client_agreement
    val logOutTitle: Int = R.string.profile_menu_log_out
}

/** Icon ids of the profile menu's rows. */
object drawable {
    val profileIcon: Int = R.drawable.account_circle
    val profileTrailingIcon: Int = R.drawable.chevron_right
    val chatIcon: Int = R.drawable.profile_menu_chat
    val helpCenterIcon: Int = R.drawable.profile_menu_help_center
    val contactsIcon: Int = R.drawable.profile_menu_contacts
    val telegramChatIcon: Int = R.drawable.profile_menu_telegram
    val clientAgreementIcon: Int = R.drawable.profile_menu_agreement
    val logOutIcon: Int = R.drawable.profile_menu_log_out
}

/** Dimension ids of the profile menu. */
object dimen {
    val logOutSpacing: Int = R.dimen.profile_menu_log_out_spacing
}
