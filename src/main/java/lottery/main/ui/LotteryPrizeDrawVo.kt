/*
 * Immutable value holding landscape and portrait image URLs plus a video URL for a prize draw.
 */
package lottery.main.ui

internal data class LotteryPrizeDrawVO(
    val landscapeImageUrl: String,
    val portraitImageUrl: String,
    val videoUrl: String,
)
