/*
 * Turns a TopTraders model into a TopTradersVO. Texts are read from resources once, when the
 * mapper is built. The current user's summary comes from topTraders.currentUser. Each leaderboard
 * entry becomes a TopTraderItem through TraderDisplayFormatter. The caller supplies the update
 * time, nickname and button state.
 */
package app.flags

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupH
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import android.content.Context
import app.channel.getBrandName
import app.datetime.LabelStyles.DateFormatter
import app.leaderboard.toptraders.TopTraderItem
import app.leaderboard.toptraders.TraderDisplayFormatter
import com.lorremex.trading.data.types.LeaderboardEntry
import com.lorremex.trading.data.types.TopTraders
import java.util.Date
import ui.visibility.VisibilityState

class TopTradersVOMapper(
    context: Context,
    private val dateFormatter: DateFormatter,
    private val topTraderItemsMapper: TraderDisplayFormatter,
) {

    /**
     * Header, description and the update-time template are read once, when the mapper is built, so
     * they reflect the Context given at that time.
     */
    private val headerText = context.getString(ResourceIds5.top_traders_header, context.getBrandName())
    private val descriptionText = context.getString(ResourceIds5.top_traders_description, context.getBrandName())
    private val updateTimeFormat = context.getString(ResourceIds5.top_traders_update_time)

    /**
     * Maps the entries in order, so the rows keep the leaderboard's order and size.
     */
    private fun List<LeaderboardEntry>.toTraderItems(): List<TopTraderItem> {
        return map {
            val username = topTraderItemsMapper.entryDisplayName(it)
            val profitFormatted = topTraderItemsMapper.formatProfit(it.winAmountUsd)
            val positionRes = topTraderItemsMapper.resolvePositionColorRes(it.position)
            val profitTextColor = topTraderItemsMapper.resolveProfitColorRes(it.isCurrentUser)
            val darkTail = topTraderItemsMapper.resolvePodiumBadgeRes(it.position)
            val backgroundRimItemColor = topTraderItemsMapper.resolveBackgroundRes(it.isCurrentUser)
            // Rim and core backgrounds come from the same call, so both take the same value for a
            // given row.
            val backgroundCoreItemColor = topTraderItemsMapper.resolveBackgroundRes(it.isCurrentUser)
            val flagIconRes = topTraderItemsMapper.resolveFlagRes(it.countryIso)
            // The row key joins the name and the position; for example, username alex at position
            // 3 gives alex3.
            TopTraderItem(
                "$username${it.position}",
                "${it.position}",
                username,
                profitFormatted,
                ResIdsGroupE.top_trader_default,
                ResIdsGroupH.top_trader_default,
                positionRes,
                darkTail,
                profitTextColor,
                true,
                backgroundRimItemColor,
                backgroundCoreItemColor,
                flagIconRes,
            )
        }
    }

    fun toTopTradersVO(
        topTraders: TopTraders,
        userId: Long,
        nickname: String?,
        updatedAt: Date,
        hallOfFameButtonVO: VisibilityState,
    ): TopTradersVO {
        val currentUserItem = topTraders.currentUser
        // updateTimeFormat is used as a format string, with the short-formatted time put into its
        // placeholder. The nickname is built from the caller's userId as text and the given
        // nickname, with isHidden false, not from currentUser. Flag and profit come from
        // currentUser. The button state passes through unchanged.
        return TopTradersVO(
            header = headerText,
            description = descriptionText,
            updateTime = updateTimeFormat.format(dateFormatter.formatShortTime(updatedAt)),
            userFlagIconRes = topTraderItemsMapper.resolveFlagRes(
                countryIso = currentUserItem.countryIso,
            ),
            userNickname = topTraderItemsMapper.resolveDisplayName(
                userId = userId.toString(),
                signalTalkNickname = nickname,
                isHidden = false,
            ),
            userProfit = topTraderItemsMapper.formatProfit(currentUserItem.winAmountUsd),
            topTraderAdapterItems = topTraders.leaderboard.toTraderItems(),
            hallOfFameButtonVO = hallOfFameButtonVO,
        )
    }
}
