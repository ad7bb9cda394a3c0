package app.marathon.ui

/**
 * The prizes of the current stage, under the stage's display name.
 */
data class MarathonPrizesVO(
    val stageName: String,
    val prizes: List<MarathonPrizeItem>,
)
