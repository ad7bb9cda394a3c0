package app.chart.cursor

import MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.drt.range.DrtRange
import app.drt.range.DrtRangeFlowProvider
import app.logo.ArgumentBundler.ServerTimeProvider
import com.lorremex.trading.data.types.deal.DrtDeal
import drtdeal.DrtDealUseCase
import kotlinx.coroutines.flow.Flow
import trading.deals.getProgressPercent

/**
 * Turns an asset's range and the active deal into annotation view objects for the chart.
 */
class DrtAnnotationsRepository(
    private val drtRangeUseCase: DrtRangeFlowProvider,
    private val drtDealUseCase: DrtDealUseCase,
    private val serverTimeProvider: ServerTimeProvider,
) {

    fun observeAnnotations(assetRic: String): Flow<DrtAnnotationsVO> {
        return ngqD9sa9Vq4XfGqDG1A4FHJSCr.VeL08VxnSOHg(
            ngqD9sa9Vq4XfGqDG1A4FHJSCr.gexcW06Hd4UWoVJiT(
                drtRangeUseCase.observeRange(assetRic),
                drtDealUseCase.observeActiveDeal()
            ) { drtRange, activeDeal ->
                mapDrtAnnotationsVO(drtRange, activeDeal)
            }
        )
    }

    private fun mapDrtAnnotationsVO(drtRange: DrtRange, drtDeal: DrtDeal?): DrtAnnotationsVO {
        return drtDeal.toAnnotationsVO(drtRange)
    }

    // 100 minus the deal's progress percent at server time, as a fraction within 0..1
    private fun DrtDeal.processProgress(): Float {
        // For example, 25 percent progress gives 0.75; a percent above 100 or below 0 clamps to 0
        // or 1.
        return ((100 - getProgressPercent(serverTimeProvider.ric())) / 100f).coerceIn(0f..1f)
    }

    /**
     * With no active deal only the range is shown. A deal keeps its own rates and times but takes
     * precision from the range, and wins only when profit at the current rate strictly exceeds the
     * amount.
     */
    private fun DrtDeal?.toAnnotationsVO(drtRange: DrtRange): DrtAnnotationsVO {
        return this?.let { drtDeal ->
            DrtAnnotationsVO.Deal(
                highRate = drtDeal.rangeHighRate,
                lowRate = drtDeal.rangeLowRate,
                precision = drtRange.precision,
                startedAt = drtDeal.rangeStartedAt,
                finishedAt = drtDeal.finishedAt,
                progress = drtDeal.processProgress(),
                isWin = drtDeal.getProfit(drtRange.currentRate) > drtDeal.amount
            )
        } ?: DrtAnnotationsVO.Range(
            highRate = drtRange.highRate,
            lowRate = drtRange.lowRate,
            precision = drtRange.precision
        )
    }
}
