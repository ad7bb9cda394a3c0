/*
 * Immutable model for one hall-of-fame page: optional background image, main image, texts, and the
 * top-trader rows shown inside it.
 */
package pelraTro

import app.delegate.DelegateItem
import app.leaderboard.toptraders.TopTraderAdapterItem

internal data class HallOfFamePageAdapterItem(
    override val id: String,
    val backImageRes: Int?,
    val imageRes: Int,
    val header: String,
    val description: String,
    val topTraderAdapterItems: List<TopTraderAdapterItem>,
) : DelegateItem
