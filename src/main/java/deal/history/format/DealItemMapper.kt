/*
 * Builds one trade-history list row (a HistoryDeal returned as DealEntry) from a Deal. Colours and
 * strings are read from the context once, at construction. toItem then fills each field through a
 * private helper, and most helpers branch on the three Deal subtypes: BinDeal, DrtDeal and
 * CfdDeal. Helpers read only the deal, the injected formatters and those precomputed values.
 */
package deal.history.format

import app.cfd.asset.AssetImages.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest
import android.content.Context
import app.assets.AssetSelectionManager
import extensions.getColor
import app.ixnefen.DealEntry
import app.datetime.DateFormatter
import app.deals2.HistoryDealVo as HistoryDeal
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import java.util.Date
import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings

class DealItemMapper(
    context: Context,
    private val tabManager: AssetSelectionManager,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val imageLoader: ImageLoader
) {
    /**
     * The Context is used only here and for the strings below and is not stored, so changing a
     * theme or locale later needs a new mapper.
     */
    private val callColor = getColor(context, Colors.trendCall)
    private val putColor = getColor(context, Colors.trendPut)
    private val wonColor = getColor(context, Colors.dealWon)
    private val lostColor = getColor(context, Colors.dealLost)

    /**
     * A format pattern filled by String.format with the deal id, used as the title of BinDeal and
     * DrtDeal rows.
     */
    private val idFormat = context.getString(Strings.dealIdFormat)
    private val StopLossText = context.getString(Strings.closeReasonStopLoss)
    private val ExpiredText = context.getString(Strings.closeReasonExpired)

    fun toItem(deal: Deal): DealEntry {
        // The icon is looked up by assetRic; when nothing matches, a null url still goes to the
        // image loader together with the placeholder drawable.
        val asset = tabManager.getIconFor(deal.assetRic)
        // Deals without finishedAt get an empty dealExitDate. Non-BinDeal deals get a null
        // trend.
        return HistoryDeal(
            id = deal.uuid,
            dealRemark = formatTitle(deal),
            assetImageRequest = buildImageRequest(asset?.url),
            assetName = deal.assetName,
            investment = formatAmount(deal),
            formattedIncome = formatIncome(deal),
            incomeDealColor = resultColor(deal),
            dealEntryDate = formatCreatedAt(deal.openQuoteCreatedAt),
            dealExitDate = deal.finishedAt?.let { formatFinishedAt(it) } ?: "",
            rotationAngleTrend = dealRotation(deal),
            dealRate = deal.dealRate.toString(),
            closeRate = formatCloseRate(deal),
            trend = (deal as? BinDeal)?.trend,
            income = deal.income,
            trendDealColor = trendColorRes(deal),
        )
    }

    /**
     * Each `when` over Deal lists all three subtypes with no else branch, so adding a Deal subtype
     * means updating every one of them.
     */
    private fun formatTitle(deal: Deal): String = when (deal) {
        is BinDeal -> idFormat.format(deal.id)
        is DrtDeal -> idFormat.format(deal.id)
        is CfdDeal -> closeReasonText(deal)
    }

    /**
     * A CfdDeal title depends on errorMessage: "expired" and "stop_loss" map to their texts, and
     * any other value gives an empty title.
     */
    private fun closeReasonText(deal: CfdDeal): String = when (deal.errorMessage) {
        "expired" -> ExpiredText
        "stop_loss" -> StopLossText
        else -> ""
    }

    /**
     * A PUT is drawn a half turn (180 degrees) from a CALL.
     */
    private fun trendRotation(trend: Trend): Float = when (trend) {
        Trend.CALL -> 0F
        Trend.PUT -> 180F
    }

    /**
     * A DrtDeal has no trend, so it gets a null rotation here and a null colour in trendColorRes.
     * A CfdDeal gets both, even though toItem leaves its trend field null.
     */
    private fun dealRotation(deal: Deal): Float? = when (deal) {
        is BinDeal -> trendRotation(trend = deal.trend)
        is DrtDeal -> null
        is CfdDeal -> trendRotation(trend = deal.trend)
    }

    /**
     * Null when the deal has no close rate yet, and always null for a CfdDeal.
     */
    private fun formatCloseRate(deal: Deal): String? = when (deal) {
        is BinDeal -> deal.closeRate?.toString()
        is DrtDeal -> deal.closeRate?.toString()
        is CfdDeal -> null
    }

    private fun formatAmount(deal: Deal): String = when (deal) {
        is BinDeal -> formatBinAmount(deal)
        is DrtDeal -> formatDrtAmount(deal)
        is CfdDeal -> formatCfdAmount(deal)
    }

    /**
     * Only BinDeal amounts switch format for TOURNAMENT; DrtDeal and CfdDeal amounts always use
     * formatPlain.
     */
    private fun formatBinAmount(deal: BinDeal): String =
        if (deal.tradingType == TradingType.TOURNAMENT) {
            moneyFormatter.formatTugrikSymbol(value = deal.amount)
        } else {
            moneyFormatter.formatPlain(value = deal.amount)
        }

    private fun formatDrtAmount(deal: DrtDeal): String = moneyFormatter.formatPlain(value = deal.amount)

    private fun formatCfdAmount(deal: CfdDeal): String = moneyFormatter.formatPlain(value = deal.amount)

    /**
     * Unlike the amount, the income checks tradingType for every subtype.
     */
    private fun formatIncome(deal: Deal): String =
        if (deal.tradingType == TradingType.TOURNAMENT) {
            moneyFormatter.formatTugrikSymbol(value = deal.income)
        } else {
            moneyFormatter.formatPlain(value = deal.income)
        }

    private fun trendColorRes(deal: Deal): Int? = when (deal) {
        is BinDeal -> trendColor(trend = deal.trend)
        is DrtDeal -> null
        is CfdDeal -> trendColor(trend = deal.trend)
    }

    private fun trendColor(trend: Trend): Int = when (trend) {
        Trend.CALL -> callColor
        Trend.PUT -> putColor
    }

    /**
     * There are only two outcome colours: a deal that is not won always shows lostColor.
     */
    private fun resultColor(deal: Deal): Int = if (deal.isWon) wonColor else lostColor

    private fun buildImageRequest(url: String?): ImageRequest =
        imageLoader.load(url = url, placeholder = Drawables.assetPlaceholder)

    // Date and time are separated by an en quad.
    private fun formatCreatedAt(createdAt: Date): String {
        val date = dateFormatter.formatMediumDate(date = createdAt)
        val time = dateFormatter.formatMediumTime(date = createdAt)
        return "$date\u2000$time"
    }

    /**
     * Uses the same date, en quad and time layout as formatCreatedAt.
     */
    private fun formatFinishedAt(finishedAt: Date): String {
        val date = dateFormatter.formatMediumDate(date = finishedAt)
        val time = dateFormatter.formatMediumTime(date = finishedAt)
        return "$date\u2000$time"
    }

    companion object
}
