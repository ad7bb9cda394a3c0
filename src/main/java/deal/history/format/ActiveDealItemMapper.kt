/*
 * Turns domain deals into the row models of the open-deals list and keeps each row's open or
 * closed state consistent across updates. createDealItem takes the state from the deal's status,
 * and updateDealItem keeps the existing row's state until the deal leaves OPEN. refreshDealItem
 * always builds the row with the closed state. toItem then picks the row type by deal kind: CFD,
 * tournament option, or an option or DRT deal, which share binRow.
 */
package deal.history.format

import android.content.Context
import app.assets.AssetSelectionManager
import app.cfd.asset.AssetImages.ImageLoader
import app.deals2.ActiveBinDealVo
import app.deals2.ActiveCfdDealVo
import app.deals2.ActiveTournamentDealVo
import app.deals2.TotalSumEntry
import app.ixnefen.ClosedDealState
import app.ixnefen.DealEntry
import app.ixnefen.DealRowItem
import app.ixnefen.DealStateHolder
import app.datetime.DateFormatter
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import extensions.getColor
import java.util.Date
import trading.deals.getRemainingMs
import trading.deals.getRemainingPercent

/**
 * The rows of the open deals in the deals list: an option or range deal with its countdown, a
 * tournament deal, a CFD deal with its close button. A row keeps its state across updates; a deal
 * that has left the open state shows the closed overlay.
 */
class ActiveDealItemMapper(
    context: Context,
    private val tabManager: AssetSelectionManager,
    private val serverTimeProvider: ServerTimeProvider,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val imageLoader: ImageLoader,
) {
    /**
     * Colours and the id format are read from the Context once at construction, so mapping calls
     * reuse them without touching the Context.
     */
    private val callColor = getColor(context, Colors.trendCall)
    private val putColor = getColor(context, Colors.trendPut)
    private val wonColor = getColor(context, Colors.dealWon)
    private val lostColor = getColor(context, Colors.dealLost)
    private val idFormat = context.getString(Strings.dealIdFormat)

    fun createDealItem(deal: Deal): DealEntry = toItem(deal, DealStateHolder(stateOf(deal)))

    /**
     * A deal that is no longer OPEN always turns its row closed. While the deal is open, the row
     * keeps the existing entry's state, or the empty state if the entry is not a DealRowItem.
     */
    fun updateDealItem(deal: Deal, existing: DealEntry): DealEntry =
        toItem(deal, DealStateHolder(if (stateOf(deal) is ClosedDealState) ClosedDealState else stateOf(existing)))

    fun refreshDealItem(deal: Deal, item: DealRowItem): DealEntry = toItem(deal, DealStateHolder(ClosedDealState))

    fun createIncomeSummary(totalProfit: Long, totalVolume: Long): DealEntry =
        TotalSumEntry(moneyFormatter.formatPlain(totalProfit), moneyFormatter.formatPlain(totalVolume))

    /**
     * Only DealStatus.OPEN maps to the empty state; every other status counts as closed.
     */
    private fun stateOf(deal: Deal) = if (deal.dealStatus == DealStatus.OPEN) app.ixnefen.EmptyDealState2 else ClosedDealState

    private fun stateOf(entry: DealEntry) = (entry as? DealRowItem)?.state?.dealState ?: app.ixnefen.EmptyDealState2

    /**
     * A CFD row's close button is enabled only while the state is not closed. Its income shows the
     * won colour when income is at least the amount invested: an amount of 1000 with an income of
     * 1000 shows as won.
     */
    private fun toItem(deal: Deal, state: DealStateHolder): DealEntry = when (deal) {
        is CfdDeal -> ActiveCfdDealVo(
            uuid = deal.uuid,
            assetImageRequest = imageOf(deal),
            assetName = deal.assetName,
            investment = moneyFormatter.formatPlain(deal.amount),
            rotationAngleTrend = rotation(deal.trend),
            colorTrend = trendColor(deal.trend),
            openRate = deal.dealRate.toString(),
            income = moneyFormatter.formatPlain(deal.income),
            incomeDealColor = if (deal.income >= deal.amount) wonColor else lostColor,
            isCloseEnabled = state.dealState !is ClosedDealState,
            state = state,
        )
        is BinDeal -> if (deal.tradingType == TradingType.TOURNAMENT) {
            // Tournament rows format sums with formatTugrikSymbol instead of formatPlain. The live
            // win gets the won colour only when it is strictly positive.
            ActiveTournamentDealVo(
                uuid = deal.uuid,
                displayedId = idFormat.format(deal.id),
                assetImageRequest = imageOf(deal),
                assetName = deal.assetName,
                investments = moneyFormatter.formatTugrikSymbol(deal.amount),
                rotationAngleTrend = rotation(deal.trend),
                colorTrend = trendColor(deal.trend),
                openRate = deal.openRate.toString(),
                income = moneyFormatter.formatTugrikSymbol(deal.winRealTimeCalculated),
                incomeDealColor = if (deal.winRealTimeCalculated > 0) wonColor else lostColor,
                timeToEnd = timeToEnd(deal),
                progress = deal.getRemainingPercent(serverTimeProvider.currentTimeMillis()),
                closeIxneFen = moneyFormatter.formatTugrikSymbol(deal.win),
                isClosingDeal = state.dealState is ClosedDealState,
                state = state,
            )
        } else {
            // A DRT deal passes a null trend to binRow, so its row gets no arrow rotation and no
            // trend colour.
            binRow(deal.uuid, deal.id, deal, deal.trend, deal.openRate, deal.winRealTimeCalculated, deal.payment, state)
        }
        is DrtDeal -> binRow(deal.uuid, deal.id, deal, null, deal.openRate, deal.winRealTimeCalculated, deal.payment, state)
    }

    /**
     * Builds the row from values the caller extracts, because BinDeal and DrtDeal supply them
     * separately. The income colour is won only above zero, so an income of 0 shows as lost.
     */
    private fun binRow(
        uuid: String, id: String, deal: Deal, trend: Trend?, openRate: Double, income: Long, payment: Long, state: DealStateHolder,
    ) = ActiveBinDealVo(
        uuid = uuid,
        displayedId = idFormat.format(id),
        assetImageRequest = imageOf(deal),
        assetName = deal.assetName,
        investments = moneyFormatter.formatPlain(deal.amount),
        rotationAngleTrend = trend?.let(::rotation),
        trend = trend,
        colorTrend = trend?.let(::trendColor),
        openRate = openRate.toString(),
        income = moneyFormatter.formatPlain(income),
        incomeDealColor = if (income > 0) wonColor else lostColor,
        timeToEnd = timeToEnd(deal),
        progress = deal.getRemainingPercent(serverTimeProvider.currentTimeMillis()),
        createdAt = dateFormatter.formatMediumTime(deal.openQuoteCreatedAt),
        finishedAt = dateFormatter.formatMediumTime(deal.finishedAt),
        payment = payment,
        state = state,
    )

    /**
     * When the selection manager knows no icon for the asset's ric, the loader gets a null URL
     * together with the placeholder drawable.
     */
    private fun imageOf(deal: Deal) =
        imageLoader.load(tabManager.getIconFor(deal.assetRic)?.url, Drawables.assetPlaceholder)

    /**
     * A PUT trend flips the arrow by 180 degrees; any other trend leaves it at 0.
     */
    private fun rotation(trend: Trend): Float = if (trend == Trend.PUT) 180F else 0F

    private fun trendColor(trend: Trend): Int = if (trend == Trend.PUT) putColor else callColor

    /**
     * The remaining time is measured on the server clock and clamped at zero, so a deal past its
     * end never shows a negative time. For example, 90000 ms left becomes Date(90000) for
     * minutes-seconds formatting.
     */
    private fun timeToEnd(deal: Deal): String =
        dateFormatter.formatMinutesSeconds(Date(deal.getRemainingMs(serverTimeProvider.currentTimeMillis()).coerceAtLeast(0)))
}
