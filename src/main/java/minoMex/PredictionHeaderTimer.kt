/*
 * Builds a prediction header timer from an end time, giving it a server-time clock and a
 * formatter.
 */
package minoMex

import dev.zacsweers.metro.Inject
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider

/** Creates [PredictionHeaderTimerVO] from end time. */
@Inject
public class PredictionHeaderTimer(
  private val serverTimeProvider: ServerTimeProvider,
  private val timerFormatter: TimerFormatter
) {

  public fun createTimer(endTimeMs: Long?): PredictionHeaderTimerVO? {
    // The clock lambda reads server time on each call, not once here. createHeaderTimerVo decides
    // whether a timer results.
    return createHeaderTimerVo(
      endTimeMs = endTimeMs,
      getCurrentTimeMs = { serverTimeProvider.currentTimeMillis() },
      mapTime = timerFormatter::format
    )
  }
}
