/*
 * Builds the view data for an expiration marker. Subclasses decide the two visibility flags.
 * createAnnotation turns server time, the last candle and the expiration into absolute times and
 * remaining times.
 */
package expiration.annotation

import app.expiration.Expiration
import app.candles.OhlcQuote
import app.logo.ServerTimeProvider

abstract class ExpirationAnnotation(protected val serverTimeProvider: ServerTimeProvider) {
    abstract fun isExpirationVisible(expiration: Expiration): Boolean
    abstract fun isPurchaseVisible(expiration: Expiration): Boolean

    open fun createAnnotation(lastOhlcQuote: OhlcQuote?, expiration: Expiration): ExpirationAnnotationVO {
        val currentTimeMs = serverTimeProvider.currentTimeMillis()
        // Without a last quote, the start time falls back to the current server time.
        val startTimeMs = lastOhlcQuote?.createdAt?.time ?: currentTimeMs
        val expirationTimeMs = expiration.expirationDate(currentTimeMs).time
        // The purchase cutoff is the expiration time minus the duration. For example, an
        // expiration of 60000 with a duration of 30000 gives 30000.
        val purchaseTimeMs = expirationTimeMs - expiration.durationMs
        return ExpirationAnnotationVO(
            isPurchaseVisible = isPurchaseVisible(expiration),
            isExpirationVisible = isExpirationVisible(expiration),
            purchaseTimeMs = purchaseTimeMs.coerceAtLeast(startTimeMs),
            expirationTimeMs = expirationTimeMs.coerceAtLeast(startTimeMs),
            timeToPurchaseMs = purchaseTimeMs - currentTimeMs,
            timeToExpirationMs = expirationTimeMs - currentTimeMs,
        )
    }
}
