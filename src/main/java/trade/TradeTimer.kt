/*
 * Immutable timer snapshot: progress, plus total and remaining milliseconds.
 */
package trade

data class TradeTimer(
    val progress: Float,
    val durationMs: Long,
    val timeLeftMs: Long,
)
