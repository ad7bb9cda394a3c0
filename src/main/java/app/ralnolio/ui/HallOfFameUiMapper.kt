/*
 * Turns hall-of-fame top-trader data into a UI state that holds two formatted dates and three
 * ranking pages. toUiState formats the period end instants through DateFormatter, then buildPages
 * creates one page per PageType in a fixed order. Each page takes its title, description, icon and
 * optional background from PageType lookups, and buildPage gets its rows from buildItems. Each row
 * marks the current user by matching ids, and that flag drives the highlight and colour choices
 * made here and in TraderDisplayFormatter.
 */
package app.ralnolio.ui

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupH
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.resources.StringIds

import app.datetime.DateFormatter
import pelraTro.HallOfFamePageAdapterItem as HallOfFamePageItem
import app.leaderboard.toptraders.TopTraderAdapterItem as TopTraderItem
import app.leaderboard.toptraders.TraderDisplayFormatter

import android.content.Context

import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders
import com.lorremex.trading.data.types.hallOfFame.TopTrader

import kotlin.math.roundToLong

internal class HallOfFameUiMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val topTraderItemsMapper: TraderDisplayFormatter,
) {
    /**
     * The page type chooses every per-page resource and the value format, and its enum name
     * doubles as the page id.
     */
    private enum class PageType {
        MAX_WIN_RATE,
        MAX_TURNOVER,
        MAX_DEALS_COUNT,
    }

    private fun buildItems(
        pageType: PageType,
        topTraders: List<TopTrader>,
        userId: Long,
    ): List<TopTraderItem> {
        return topTraders.map { trader ->
            val isCurrentUser = userId.toString() == trader.userId
            val name = topTraderItemsMapper.topTraderDisplayName(trader, isCurrentUser)
            val position = trader.position.toString()
            TopTraderItem(
                // Row key is the display name followed by the position
                id = name + position,
                position = position,
                userNickname = name,
                profit = formatValue(pageType, trader.value),
                backgroundColorRes = getRowHighlight(isCurrentUser),
                textAppearanceRes = ResIdsGroupH.positionColorRes,
                positionColorRes = topTraderItemsMapper.resolvePodiumBadgeRes(trader.position),
                positionBackgroundColorRes = topTraderItemsMapper.resolvePodiumColorRes(trader.position),
                userIconColorRes = topTraderItemsMapper.resolveProfitColorRes(isCurrentUser),
                isUserIconVisible = false,
                userIdColorRes = topTraderItemsMapper.resolveUserIconRes(isCurrentUser),
                profitColorRes = topTraderItemsMapper.resolveUserIconRes(isCurrentUser),
                flagIconRes = topTraderItemsMapper.resolveFlagRes(trader.countryIso),
            )
        }
    }

    private fun buildPages(
        hallOfFameTopTraders: HallOfFameTopTraders,
        userId: Long,
    ): List<HallOfFamePageItem> {
        // The order of this list sets the page order seen by the UI: win rate, then turnover, then
        // deals count.
        return listOf(
            buildPage(
                pageType = PageType.MAX_WIN_RATE,
                topTraders = hallOfFameTopTraders.maxWinRateTopTraders,
                userId = userId,
            ),
            buildPage(
                pageType = PageType.MAX_TURNOVER,
                topTraders = hallOfFameTopTraders.maxTurnoverTopTraders,
                userId = userId,
            ),
            buildPage(
                pageType = PageType.MAX_DEALS_COUNT,
                topTraders = hallOfFameTopTraders.maxDealsCountTopTraders,
                userId = userId,
            ),
        )
    }

    private fun buildPage(
        pageType: PageType,
        topTraders: List<TopTrader>,
        userId: Long,
    ): HallOfFamePageItem {
        return HallOfFamePageItem(
            id = pageType.name,
            backImageRes = getPageImageRes(pageType),
            imageRes = getPageIconRes(pageType),
            description = getPageDescription(pageType),
            header = getPageTitle(pageType),
            topTraderAdapterItems = buildItems(pageType, topTraders, userId),
        )
    }

    private fun formatValue(
        pageType: PageType,
        value: Double,
    ): String {
        return when (pageType) {
            // The value is read as a fraction and shown as a whole percent, so 0.567 becomes 56.7,
            // rounds to 57 and shows as "57%". roundToLong throws on NaN.
            PageType.MAX_WIN_RATE -> "${(value * 100).roundToLong()}%"
            // Turnover is rounded to a whole number before formatting, so 1234.5 is passed as
            // 1235.
            PageType.MAX_TURNOVER -> topTraderItemsMapper.formatProfit(value.roundToLong())
            // A deals count such as 12.0 is rounded and shown as "12".
            PageType.MAX_DEALS_COUNT -> value.roundToLong().toString()
        }
    }

    private fun getPageDescription(pageType: PageType): String {
        val descRes = when (pageType) {
            PageType.MAX_WIN_RATE -> StringIds.maxWinRateDescription
            PageType.MAX_TURNOVER -> StringIds.maxTurnoverDescription
            PageType.MAX_DEALS_COUNT -> StringIds.maxDealsCountDescription
        }
        // The string is resolved through the context on each call, so it follows that context's
        // current configuration.
        return context.getString(descRes)
    }

    private fun getPageIconRes(pageType: PageType): Int {
        return when (pageType) {
            PageType.MAX_WIN_RATE -> ResourceIds4.winRateTrophyIcon
            PageType.MAX_TURNOVER -> ResourceIds4.turnoverTrophyIcon
            PageType.MAX_DEALS_COUNT -> ResourceIds4.dealsCountTrophyIcon
        }
    }

    /**
     * Only the win-rate page has a background image. The other two return null, which the page
     * item accepts.
     */
    private fun getPageImageRes(pageType: PageType): Int? {
        return when (pageType) {
            PageType.MAX_WIN_RATE -> ResourceIds4.winRateStatsImage
            PageType.MAX_TURNOVER -> null
            PageType.MAX_DEALS_COUNT -> null
        }
    }

    private fun getPageTitle(pageType: PageType): String {
        val titleRes = when (pageType) {
            PageType.MAX_WIN_RATE -> StringIds.maxWinRateTitle
            PageType.MAX_TURNOVER -> StringIds.maxTurnoverTitle
            PageType.MAX_DEALS_COUNT -> StringIds.maxDealsCountTitle
        }
        return context.getString(titleRes)
    }

    /**
     * This is public and called once per row by buildItems to pick the current user's row colour.
     */
    fun getRowHighlight(isCurrentUser: Boolean): Int {
        return if (isCurrentUser) ResIdsGroupE.currentUserRowHighlight else ResIdsGroupE.otherRowHighlight
    }

    fun toUiState(
        hallOfFameTopTraders: HallOfFameTopTraders,
        userId: Long,
    ): CashierLauncher {
        // The current label comes from endAtExclusive and the next label from nextEndAtExclusive.
        // Each is formatted as a single medium date.
        return CashierLauncher(
            currentWeekDateRange = dateFormatter.formatMediumDate(hallOfFameTopTraders.endAtExclusive),
            nextWeekDateRange = dateFormatter.formatMediumDate(hallOfFameTopTraders.nextEndAtExclusive),
            pages = buildPages(hallOfFameTopTraders, userId),
        )
    }

    companion object
}
