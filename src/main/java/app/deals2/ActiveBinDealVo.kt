/*
 * Holds the display values for one active binary deal row as a DealRowItem, which reports view
 * type 2; most values arrive as ready-made strings, with the trend, its rotation angle and its
 * color allowed to be null.
 */
package app.deals2

import androidx.annotation.ColorInt
import app.ixnefen.DealRowItem
import app.ixnefen.DealStateHolder
import app.cfd.asset.AssetImages
import com.lorremex.trading.data.types.deal.Trend

/**
 * Each instance gets its own default DealStateHolder unless one is passed in, and because this is
 * a data class, its equals and copy include state as well as the display fields.
 */
data class ActiveBinDealVo(
    override val uuid: String,
    val displayedId: String,
    val assetImageRequest: AssetImages.ImageRequest,
    val assetName: String,
    val investments: String,
    val rotationAngleTrend: Float?,
    val trend: Trend?,
    @ColorInt val colorTrend: Int?,
    val openRate: String,
    val income: String,
    @ColorInt val incomeDealColor: Int,
    val timeToEnd: String,
    val progress: Int,
    val createdAt: String,
    val finishedAt: String,
    val payment: Long,
    override val state: DealStateHolder = DealStateHolder()
): DealRowItem {

    // View type of an active binary deal row
    override fun itemType(): Int = 2
}
