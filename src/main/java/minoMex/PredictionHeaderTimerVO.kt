/*
 * Holds a timer's end time with its clock and formatting functions.
 */
package minoMex

public data class PredictionHeaderTimerVO(
  val endTimeMs: Long,
  val getCurrentTimeMs: () -> Long,
  val mapTime: (Long) -> String
)
