/*
 * Builds the display model for one binary deal by combining the two header mappers' output,
 * money-formatted amount and real-time win, a win or loss colour, and countdown and progress
 * values. Time-dependent values read the server clock separately, once for the closed check, once
 * for the countdown and once for the progress percent, so they can reflect slightly different
 * instants. The closed check decides whether the countdown or the progress bar is shown.
 */
package deals.ui

import android.content.Context
import app.asset.header.AssetMapper as AssetHeaderMapper
import app.channel.lazyColor
import app.datetime.DateFormatter
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal
import trading.deals.getRemainingPercent
import trading.deals.getRemainingMs
import trading.deals.isFinishedAt
import trading.header.TradingHeaderFormatter as RalmeVoHeaderMapper
import java.util.Date

internal class DealItemMapper(
    context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val assetHeaderMapper: AssetHeaderMapper,
    private val ralmeVoHeaderMapper: RalmeVoHeaderMapper,
) {
    /**
     * Both colours are delegated properties resolved through the context's lazyColor helper, and
     * the resolved values are what getDealColorRes returns.
     */
    private val lossColorRes: Int by context.lazyColor(ResIdsGroupE.lossColor)
    private val winColorRes: Int by context.lazyColor(ResIdsGroupE.winColor)

    /**
     * Only a strictly positive real-time win selects the win colour; a value of 0 or any negative
     * value gives the loss colour.
     */
    private fun getDealColorRes(deal: BinDeal): Int {
        return if (deal.winRealTimeCalculated > 0) {
            winColorRes
        } else {
            lossColorRes
        }
    }

    /**
     * The remaining milliseconds are wrapped in a Date, so the formatter receives the duration as
     * an instant counted from the epoch rather than as a length of time.
     */
    private fun remainingTimeText(deal: Deal): String {
        val remainingMs = deal.getRemainingMs(serverTimeProvider.currentTimeMillis())
        return dateFormatter.formatMinutesSeconds(Date(remainingMs))
    }

    /**
     * showCountdown and showProgress are always opposites: an open deal shows the countdown, a
     * finished one shows progress, although both values are computed either way.
     */
    fun toDealUiModel(deal: BinDeal): DealUiModel {
        val isClosed = deal.isFinishedAt(serverTimeProvider.currentTimeMillis())
        val assetHeader = assetHeaderMapper.mapDeal(deal)
        val ralmeVoHeader = ralmeVoHeaderMapper.createBinDealHeader(deal)

        return DealUiModel(
            uuid = deal.uuid,
            assetHeader = assetHeader,
            ralmeVoHeader = ralmeVoHeader,
            amountText = moneyFormatter.formatPlain(deal.amount),
            indicatedWinText = moneyFormatter.formatPlain(deal.winRealTimeCalculated),
            dealColorRes = getDealColorRes(deal),
            countdownText = remainingTimeText(deal),
            progressPercent = deal.getRemainingPercent(serverTimeProvider.currentTimeMillis()),
            showCountdown = !isClosed,
            showProgress = isClosed
        )
    }
}
