/*
 * Exposes PredictionHeaderTimer.createTimer as a (Long?) -> PredictionHeaderTimerVO? function,
 * where both the argument and the result may be null.
 */
package app.predictions.ui

import minoMex.PredictionHeaderTimer
import minoMex.PredictionHeaderTimerVO

internal class TimerMapperRef(
  private val receiver: PredictionHeaderTimer
) : Function1<Long?, PredictionHeaderTimerVO?> {
  override fun invoke(p1: Long?): PredictionHeaderTimerVO? = receiver.createTimer(p1)
}
