package app.marathon.ui

/**
 * One stage of the marathon timeline: its header, whether it is the final stage, the user's status
 * in it and what its progress line shows.
 */
data class SprintState(
    val isFinal: Boolean,
    val header: String,
    val status: Status?,
    val stageProgress: StageProgress,
) {
    enum class Status { ACTIVE, OVER }

    sealed interface StageProgress {
        /** A running or coming stage: the share of its time gone and its formatted bounds. */
        data class StageProgressInProgress(val progress: Float, val start: String, val end: String) : StageProgress

        /** A finished stage the user took part in: place and, if the place wins one, the prize. */
        data class StageProgressPrize(val place: String, val prizeAmount: String?, val isDollars: Boolean) : StageProgress

        /** A final stage that the user can no longer enter. */
        data object StageProgressFinished : StageProgress

        /** A finished stage without the user. */
        data object StageProgressNone : StageProgress
    }
}
