/*
 * Tracks the latest quote rate of the selected asset and keeps one chart overlay per binary deal,
 * showing whether each deal currently looks winning. The rate comes from a tick listener on the
 * realtime candle cache, registered in init for the current asset and through watchAsset and
 * unwatchAsset. addDeal uses that rate for the first forecast. Later income updates from the
 * income repository switch an overlay's state by comparing expected income with the deal amount.
 * Overlays are matched to deals by uuid.
 */
package app.chart.forecast

import app.assets.AssetSelectionManager
import app.candles.QuoteData
import app.candles.RealtimeCandleCache
import app.money.MoneyFormatter
import app.trading.assets.Asset
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.BinDeal
import com.scichart.charting.visuals.SciChartSurface
import trading.income.DealsIncomeRepository
import trading.income.IncomeUpdateListener

class DealForecastManager(private val quotesDataManager: RealtimeCandleCache,
                          private val tabManager: AssetSelectionManager,
                          private val dealsIncomeRepository: DealsIncomeRepository,
                          private val moneyFormatter: MoneyFormatter,
) {

    private val overlays = mutableListOf<DealForecastOverlay>()
    /**
     * Stays 0.0 until a tick arrives for the current asset, and clearDeals resets it to 0.0; at
     * 0.0 a PUT with a positive deal rate starts as successful and a CALL does not.
     */
    private var currentRate = 0.0
    /**
     * Ticks whose ric differs from the asset selected at that moment are ignored.
     */
    private val quoteListener = RealtimeCandleCache.CandleDataListener { ric: String, quoteData: QuoteData ->
        val currentAsset = tabManager.currentAsset
        if (currentAsset != null && ric == currentAsset.ric) {
            currentRate = quoteData.rate
        }
    }

    /**
     * Success needs income strictly above the stake: with amount 100, an expected income of 150
     * marks success and 100 does not. An unknown uuid changes nothing.
     */
    private fun updateExpectedIncome(uuid: String, expectedIncome: Long) {
        overlays.find { o -> o.deal.uuid == uuid}?.let {
            it.setForecastSuccess(expectedIncome > it.deal.amount)
        }
    }

    fun addDeal(deal: BinDeal, surface: SciChartSurface) {
        // A CALL looks successful when the market is above its opening rate, for example dealRate
        // 1.10 against currentRate 1.12.
        val forecastCall = deal.trend === Trend.CALL && deal.dealRate < currentRate
        val forecastPut= deal.trend === Trend.PUT && deal.dealRate > currentRate
        val overlay = DealForecastOverlay(surface, forecastCall || forecastPut, moneyFormatter, deal)
        overlays.add(overlay)
        dealsIncomeRepository.addDealListener(deal.uuid, IncomeUpdateListener(::updateExpectedIncome))
    }

    /**
     * Only the first overlay with this uuid is detached and dropped; an unknown deal leaves the
     * list unchanged.
     */
    fun removeDeal(deal: BinDeal, surface: SciChartSurface) {
        overlays.find { o -> o.deal.uuid == deal.uuid }?.let {
            it.detach(surface)
            overlays.remove(it)
        }
        if (overlays.isEmpty()) {
            // no deals left: register the income listener globally again
            dealsIncomeRepository.setGlobalListener(IncomeUpdateListener(::updateExpectedIncome))
        }
    }

    fun clearDeals(surface: SciChartSurface) {
        overlays.forEach { it.detach(surface) }
        overlays.clear()
        dealsIncomeRepository.setGlobalListener(IncomeUpdateListener(::updateExpectedIncome))
        currentRate = 0.0
    }

    /**
     * quoteListener is declared above this block, so it is already initialized when it is
     * registered here.
     */
    init {
        var currentAsset = tabManager.currentAsset
        if (currentAsset != null) {
            quotesDataManager.addTickListener(currentAsset.ric, quoteListener)
        }
    }

    fun watchAsset(asset: Asset) {
        quotesDataManager.addTickListener(asset.ric, quoteListener)
    }

    /**
     * The same listener instance is passed as in watchAsset, so removal matches the earlier
     * registration.
     */
    fun unwatchAsset(asset: Asset) {
        quotesDataManager.removeTickListener(asset.ric, quoteListener)
    }
}
