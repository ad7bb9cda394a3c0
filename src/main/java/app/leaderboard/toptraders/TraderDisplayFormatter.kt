/*
 * Converts leaderboard and hall-of-fame data into the strings and resource ids that top-trader
 * rows show. The current-user label is read once from the context at construction. Both
 * display-name entry points funnel into resolveDisplayName. Color and drawable choices depend only
 * on whether the row is the current user, or on its position number.
 */
package app.leaderboard.toptraders

import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings

import app.logo.CurrencyFormatter

import android.content.Context

import com.lorremex.trading.data.types.LeaderboardEntry
import com.lorremex.trading.data.types.hallOfFame.TopTrader

import app.flags.Flags

import java.util.Locale

internal class TraderDisplayFormatter(context: Context) {
    private val currencyFormatter = CurrencyFormatter("$")
    private val currentUserLabel = context.getString(Strings.feature_leaderboard_top_traders_header_user_nickname)

    /**
     * Divides by 100 as a double before formatting, so 12345 cents reaches formatPlain as 123.45.
     */
    fun formatProfit(profitCents: Long): String =
        currencyFormatter.formatPlain(profitCents / CENTS_PER_UNIT.toDouble())

    fun topTraderDisplayName(topTrader: TopTrader, isCurrentUser: Boolean): String =
        resolveDisplayName(topTrader.userId, topTrader.nickname, isCurrentUser)

    fun entryDisplayName(leaderboardEntry: LeaderboardEntry): String =
        resolveDisplayName(leaderboardEntry.userId, leaderboardEntry.nickname, leaderboardEntry.isCurrentUser)

    /**
     * Branch order matters: the current user always gets the fixed label, even with a nickname. A
     * null or empty nickname falls back to "ID" plus the id, so userId "42" gives "ID42".
     * Locale.US keeps the result independent of the device locale.
     */
    fun resolveDisplayName(userId: String, nickname: String?, isCurrentUser: Boolean): String = when {
        isCurrentUser -> currentUserLabel
        !nickname.isNullOrEmpty() -> nickname
        else -> String.format(Locale.US, "ID%s", userId)
    }

    /**
     * The cat avatar is both the fallback given to the flag lookup and the result for a null
     * country code.
     */
    fun resolveFlagRes(countryIso: String?): Int =
        countryIso?.let { Flags.getCurrencyFlag(it, Drawables.cat_avatar_cat) } ?: Drawables.cat_avatar_cat

    fun resolveUserIconRes(isCurrentUser: Boolean): Int = if (isCurrentUser) {
        Colors.feature_leaderboard_ic_my_user
    } else {
        Colors.feature_leaderboard_ic_user
    }

    fun resolveProfitColorRes(isCurrentUser: Boolean): Int = if (isCurrentUser) {
        Colors.feature_leaderboard_text_accent
    } else {
        Colors.feature_leaderboard_text_primary_light
    }

    /**
     * Only 1, 2 and 3 get medal colors. Any other value, including 0 or negatives, gets the
     * default color.
     */
    fun resolvePodiumColorRes(position: Int): Int = when (position) {
        1 -> Colors.feature_leaderboard_trader_gold
        2 -> Colors.feature_leaderboard_trader_silver
        3 -> Colors.feature_leaderboard_trader_bronze
        else -> Colors.feature_leaderboard_trader_default
    }

    /**
     * Non-podium rows reuse the same plain user-icon color that resolveUserIconRes gives other
     * users.
     */
    fun resolvePodiumBadgeRes(position: Int): Int =
        if (position in PODIUM_POSITIONS) {
            Colors.feature_leaderboard_bg_circle_glass
        } else {
            Colors.feature_leaderboard_ic_user
        }

    companion object {
        private const val CENTS_PER_UNIT = 100
        private val PODIUM_POSITIONS = setOf(1, 2, 3)
    }
}
