/*
 * Holds the next stage's name and its start time as a non-null Long.
 */
package app.marathon.ui

data class MarathonTimerVO(
    val nextStageName: String,
    val nextStageStartMs: Long
)
