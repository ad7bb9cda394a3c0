/*
 * Holds the preformatted strings, colors and flags for one active CFD deal row as a DealRowItem;
 * each instance gets its own new DealStateHolder unless one is passed.
 */
package app.deals2

import app.ixnefen.DealRowItem
import app.ixnefen.DealStateHolder
import app.cfd.asset.AssetImages.ImageRequest

data class ActiveCfdDealVo(
    override val uuid: String,
    val assetImageRequest: ImageRequest,
    val assetName: String,
    val investment: String,
    val rotationAngleTrend: Float,
    val colorTrend: Int,
    val openRate: String,
    val income: String,
    val incomeDealColor: Int,
    val isCloseEnabled: Boolean,
    override val state: DealStateHolder = DealStateHolder()
) : DealRowItem {
    /**
     * Returns the constant 3 for every instance, whatever its field values.
     */
    override fun itemType(): Int = 3
}
