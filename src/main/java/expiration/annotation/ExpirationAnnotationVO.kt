/*
 * Holds one expiration marker's visibility flags, its absolute times and its remaining times, in
 * milliseconds.
 */
package expiration.annotation

data class ExpirationAnnotationVO(
    val isPurchaseVisible: Boolean,
    val isExpirationVisible: Boolean,
    val purchaseTimeMs: Long,
    val expirationTimeMs: Long,
    val timeToPurchaseMs: Long,
    val timeToExpirationMs: Long
)
