/*
 * Builds the expiration annotation for the deal chart. While DrtDealUseCase holds a deal, the
 * annotation spans from the deal's open quote to its finish time; otherwise the base provider
 * builds it. Purchase markers are always hidden, and the expiration marker is always shown.
 */
package app.trading.dealchart

import app.expiration.Expiration

import app.candles.OhlcQuote
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.DrtDeal
import drt.DrtDealUseCase
import expiration.annotation.ExpirationAnnotationVO
import expiration.annotation.ExpirationAnnotation as ExpirationProvider

class DealExpirationProvider(
    serverTimeProvider: ServerTimeProvider,
    private val drtDealUseCase: DrtDealUseCase
) : ExpirationProvider(serverTimeProvider) {

    override fun isPurchaseVisible(expiration: Expiration): Boolean {
        return false
    }

    override fun createAnnotation(
        lastOhlcQuote: OhlcQuote?,
        expiration: Expiration
    ): ExpirationAnnotationVO {
        val deal = drtDealUseCase.drtDeal
        // The deal is read once into a local, so the null check and the build use the same value.
        if (deal != null) {
            return buildDealRange(deal, expiration)
        }
        return super.createAnnotation(lastOhlcQuote, expiration)
    }

    override fun isExpirationVisible(expiration: Expiration): Boolean {
        return true
    }

    private fun buildDealRange(currentDrtDeal: DrtDeal, timeFrame: Expiration): ExpirationAnnotationVO {
        val start = currentDrtDeal.openQuoteCreatedAt.time
        val end = currentDrtDeal.finishedAt.time
        // This uses server time rather than device time. Example: finishing 10000 ms after server
        // now gives 10000. After the finish time the value goes negative.
        val countdownEnd = currentDrtDeal.finishedAt.time - serverTimeProvider.currentTimeMillis()
        return ExpirationAnnotationVO(
            isPurchaseVisible = isPurchaseVisible(timeFrame),
            isExpirationVisible = isExpirationVisible(timeFrame),
            purchaseTimeMs = start,
            expirationTimeMs = end,
            timeToPurchaseMs = 0L,
            timeToExpirationMs = countdownEnd
        )
    }
}
