package app.trading.dealchart

import app.expiration.Expiration

import app.candles.OhlcQuote
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.deal.DrtDeal
import deals.DrtDealUseCase
import expiration.annotation.ExpirationAnnotationVO
import expiration.annotation.ExpirationProvider

class DealExpirationProvider(
    serverTimeProvider: ServerTimeProvider,
    private val drtDealUseCase: DrtDealUseCase
) : ExpirationProvider(serverTimeProvider) {

    /**
     * Deal expirations are always read-only on this chart.
     */
    override fun isExpirationEditable(expiration: Expiration): Boolean {
        return false
    }

    override fun buildExpirationAnnotation(
        lastOhlcQuote: OhlcQuote?,
        expiration: Expiration
    ): ExpirationAnnotationVO {
        // While a deal is open, its range replaces the default expiration annotation; with no
        // current deal, the base behaviour applies.
        val deal = drtDealUseCase.getCurrentDeal()
        if (deal != null) {
            return buildDealRange(deal, expiration)
        }
        return super.buildExpirationAnnotation(lastOhlcQuote, expiration)
    }

    override fun isExpirationVisible(expiration: Expiration): Boolean {
        return true
    }

    private fun buildDealRange(currentDrtDeal: DrtDeal, timeFrame: Expiration): ExpirationAnnotationVO {
        val start = currentDrtDeal.rangeStartedAt.time
        val end = currentDrtDeal.finishedAt.time
        // Milliseconds left by server time, e.g. finishedAt 10_000 and now 7_500 give 2_500; this
        // goes negative once the deal has finished.
        val countdownEnd = currentDrtDeal.finishedAt.time - serverTimeProvider.currentTime()
        return ExpirationAnnotationVO(
            isExpirationEditable = isExpirationEditable(timeFrame),
            isExpirationVisible = isExpirationVisible(timeFrame),
            rangeStart = start,
            expirationDate = end,
            expirationTime = 0L,
            currentCountDownValue = countdownEnd
        )
    }
}
