/*
 * Display values for one past deal in a list: mostly preformatted strings, plus colors, a trend
 * and the raw income, with the id reused as the entry's uuid.
 */
package app.deals2

import app.ixnefen.DealEntry
import app.cfd.asset.AssetImages.ImageRequest
import com.lorremex.trading.data.types.deal.Trend

data class HistoryDealVo(
    val id: String,
    val dealRemark: String,
    val assetImageRequest: ImageRequest,
    val assetName: String,
    val investment: String,
    val formattedIncome: String,
    val incomeDealColor: Int,
    val dealEntryDate: String,
    val dealExitDate: String,
    val rotationAngleTrend: Float?,
    val dealRate: String,
    val closeRate: String?,
    val trend: Trend?,
    val income: Long,

    val trendDealColor: Int?,

) : DealEntry {

    override val uuid: String
        get() = id

    override fun viewType(): Int {
        // View type 5 separates these rows from section headers, which report 0.
        return 5
    }
}
