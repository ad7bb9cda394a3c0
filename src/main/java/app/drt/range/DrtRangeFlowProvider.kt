/*
 * Merges the latest quote and the latest radius for one RIC into a band around the quote rate.
 */
package app.drt.range

import app.candles.RealtimeCandleCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class DrtRangeFlowProvider(
    private val quotesDataManager: RealtimeCandleCache,
    private val drtRadiusSocketObserver: DrtRadiusSocketObserver
) {
    fun rangeFlow(assetRic: String): Flow<DrtRange> {
        // Emits again whenever either source emits. For example, rate 1.2000 and radius 0.0015
        // give high 1.2015 and low 1.1985, with precision taken from the radius.
        // distinctUntilChanged uses data class equality to drop repeated identical ranges.
        return combine(
            quotesDataManager.quoteFlow(assetRic),
            drtRadiusSocketObserver.streamFor(assetRic)
        ) { quote, drtRadius ->
            DrtRange(
                highRate = quote.rate + drtRadius.radius,
                lowRate = quote.rate - drtRadius.radius,
                rate = quote.rate,
                precision = drtRadius.precision
            )
        }.distinctUntilChanged()
    }
}
