/*
 * Turns an asset's price range and the active deal into the PriceRange drawn by the chart
 * annotation. No deal gives a Range with the range's bounds; a deal gives a Deal with the deal's
 * bounds and times, the range's precision, progress from server time and a win flag.
 */
package app.chart.cursor

import app.drt.range.DrtRange
import app.drt.range.DrtRangeFlowProvider
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.DrtDeal
import drt.DrtDealUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import trading.deals.getRemainingPercent

class DrtAnnotationsRepository(
    private val drtRangeUseCase: DrtRangeFlowProvider,
    private val drtDealUseCase: DrtDealUseCase,
    private val serverTimeProvider: ServerTimeProvider,
) {

    /**
     * Emits only after both flows have emitted once, then on each change of either; deal progress
     * is recomputed only then, not as time passes, and results equal to the previous one are
     * dropped.
     */
    fun observeAnnotations(assetRic: String): Flow<PriceRange> {
        return combine(
            drtRangeUseCase.rangeFlow(assetRic),
            drtDealUseCase.observeDeal()
        ) { drtRange, activeDeal ->
            mapDrtAnnotationsVO(drtRange, activeDeal)
        }.distinctUntilChanged()
    }

    private fun mapDrtAnnotationsVO(drtRange: DrtRange, drtDeal: DrtDeal?): PriceRange {
        return drtDeal.toAnnotationsVO(drtRange)
    }

    // 100 minus the deal's remaining percent at server time, as a fraction within 0..1
    private fun DrtDeal.processProgress(): Float {
        // For example, 25 percent remaining gives 0.75; a percent above 100 or below 0 clamps to 0
        // or 1.
        return ((100 - getRemainingPercent(serverTimeProvider.currentTimeMillis())) / 100f).coerceIn(0f..1f)
    }

    /**
     * A win means the profit at the range's current rate exceeds the deal amount; an equal profit
     * is not a win.
     */
    private fun DrtDeal?.toAnnotationsVO(drtRange: DrtRange): PriceRange {
        return this?.let { drtDeal ->
            PriceRange.Deal(
                highRate = drtDeal.rangeHighRate,
                lowRate = drtDeal.rangeLowRate,
                precision = drtRange.precision,
                startedAt = drtDeal.rangeStartedAt,
                finishedAt = drtDeal.finishedAt,
                progress = drtDeal.processProgress(),
                isWin = drtDeal.getProfit(drtRange.rate) > drtDeal.amount
            )
        } ?: PriceRange.Range(
            highRate = drtRange.highRate,
            lowRate = drtRange.lowRate,
            precision = drtRange.precision
        )
    }
}
