package menu

import androidx.annotation.StringRes

/**
 * Written because no file holds it: what a row of the profile screen's menu opens; the screen
 * hands a clicked row back to its presenter, which opens that row's screen.
 */
enum class MenuItemType {
    PROFILE_EDUCATION, PROFILE_BONUSES, PROFILE_VERIFICATION, PROFILE_WHATS_NEW, PROFILE_TOP_TRADERS,
    PROFILE_HELP_CENTER, PROFILE_CHAT, PROFILE_TELEGRAM_CHAT, PROFILE_TELEGRAM_CHANNEL, PROFILE_CONTACTS,
    PROFILE_CLIENT_AGREEMENT, PROFILE_APP_UPDATE, PROFILE_LOG_OUT,
}

/** One row of the profile screen's menu: what it opens and its title. */
data class MenuListItem(val type: MenuItemType, @StringRes val title: Int)
