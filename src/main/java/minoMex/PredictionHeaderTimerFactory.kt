package minoMex

/**
 * The timer of a prediction header, or null when the prediction has no end time.
 */
internal fun createHeaderTimerVo(
  endTimeMs: Long?,
  getCurrentTimeMs: () -> Long,
  mapTime: (Long) -> String,
): PredictionHeaderTimerVO? = endTimeMs?.let { end ->
  PredictionHeaderTimerVO(endTimeMs = end, getCurrentTimeMs = getCurrentTimeMs, mapTime = mapTime)
}
