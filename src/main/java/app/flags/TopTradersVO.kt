/*
 * Holds the data the top traders screen shows, ready for display: texts already formatted as
 * strings, icon resource ids, list rows and the hall-of-fame button state.
 */
package app.flags

import app.leaderboard.toptraders.TopTraderAdapterItem as TopTraderItem
import ui.visibility.VisibilityState

internal data class TopTradersVO(
    val header: String,
    val description: String,
    val updateTime: String,
    val userFlagIconRes: Int,
    val userNickname: String,
    val userProfit: String,
    val topTraderAdapterItems: List<TopTraderItem>,
    val hallOfFameButtonVO: VisibilityState,
)
