package app.deals2

import app.ixnefen.DealListItemHolder
import app.ixnefen.DealRowItem
import app.ixnefen.DealStateHolder
import app.cfd.asset.AssetImages

/**
 * Values arrive as ready-to-show strings and ints. Data-class equality includes itemState, which
 * defaults to a new DealStateHolder for each row.
 */
data class ActiveTournamentDealVo(
    override val uuid: String,
    val displayedId: String,
    val assetImageRequest: AssetImages.ImageRequest,
    val assetName: String,
    val investments: String,
    val rotationAngleTrend: Float,
    val colorTrend: Int,
    val openRate: String,
    val income: String,
    val incomeDealColor: Int,
    val timeToEnd: String,
    val progress: Int,
    val closeIxneFen: String,
    val isClosingDeal: Boolean,
    override val state: DealListItemHolder = DealStateHolder()
) : DealRowItem {
    // Fixed list item type id of this row
    override fun itemType(): Int = 6
}
