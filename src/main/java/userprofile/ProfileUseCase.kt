/*
 * Gives the profile screen the signed-in user's passport profile, read from StatusUseCase as a
 * current value or a flow, and the list of menu rows. getMenu builds the list on first use and
 * keeps it in a field. observeMenu turns each profile emission into a read of that kept list, so a
 * profile change alone does not rebuild the rows. Only clear drops the list; the next read then
 * builds it again.
 */
package userprofile

import app.helpcenter.HelpCenterLauncher
import app.profile2.StatusUseCase
import com.lorremex.trading.R
import com.lorremex.trading.data.types.PassportProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import menu.MenuItemType
import menu.MenuListItem
import support.SupportAvailabilityUseCase
import support.SupportChatLauncher
import telegram.TelegramChannelUseCase

/**
 * Written because no file holds it: the profile screen's data, the signed-in user's profile and
 * the menu rows, the support ones only where offered. The menu is built once and kept until
 * [clear], so that a screen opened again reads the offers anew.
 */
class ProfileUseCase(
    private val statusUseCase: StatusUseCase,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
    private val helpCenterLauncher: HelpCenterLauncher,
    private val supportChatLauncher: SupportChatLauncher,
    private val telegramChannelUseCase: TelegramChannelUseCase,
) {
    /**
     * Null means not built yet. getMenu fills it and clear empties it.
     */
    private var menu: List<MenuListItem>? = null

    fun getInfo(): PassportProfile? = statusUseCase.currentPassportProfile

    fun observeInfo(): Flow<PassportProfile?> = statusUseCase.passportProfileState

    fun getMenu(): List<MenuListItem> = menu ?: buildMenu().also { menu = it }

    /**
     * The profile value itself is ignored. Each emission yields the same kept list until clear
     * runs.
     */
    fun observeMenu(): Flow<List<MenuListItem>> = statusUseCase.passportProfileState.map { getMenu() }

    fun clear() {
        menu = null
    }

    /**
     * The eight fixed rows are always present, with log out last. The four optional rows sit
     * between the fixed ones, and each is checked only while the list is built, so the list has 8
     * to 12 rows. For example, if only the help center is available, there are 9 rows, with help
     * center sixth.
     */
    private fun buildMenu() = buildList {
        add(MenuListItem(MenuItemType.PROFILE_EDUCATION, R.string.educationTitle))
        add(MenuListItem(MenuItemType.PROFILE_BONUSES, R.string.dashboard_more_bonuses))
        add(MenuListItem(MenuItemType.PROFILE_VERIFICATION, R.string.menu_verification))
        add(MenuListItem(MenuItemType.PROFILE_WHATS_NEW, R.string.dashboard_whats_new))
        add(MenuListItem(MenuItemType.PROFILE_TOP_TRADERS, R.string.dashboard_more_top_traders))
        if (helpCenterLauncher.isAvailable()) add(MenuListItem(MenuItemType.PROFILE_HELP_CENTER, R.string.profile_menu_help_center))
        if (supportAvailabilityUseCase.isAvailable()) add(MenuListItem(MenuItemType.PROFILE_CHAT, R.string.profile_menu_chat))
        if (supportChatLauncher.isSupportChatAvailable) add(MenuListItem(MenuItemType.PROFILE_TELEGRAM_CHAT, R.string.profile_menu_telegram_chat))
        if (telegramChannelUseCase.isAvailable()) add(MenuListItem(MenuItemType.PROFILE_TELEGRAM_CHANNEL, R.string.profile_menu_telegram_channel))
        add(MenuListItem(MenuItemType.PROFILE_CONTACTS, R.string.profile_menu_contacts))
        add(MenuListItem(MenuItemType.PROFILE_CLIENT_AGREEMENT, R.string.profile_menu_client_agreement))
        add(MenuListItem(MenuItemType.PROFILE_LOG_OUT, R.string.profile_menu_log_out))
    }
}
