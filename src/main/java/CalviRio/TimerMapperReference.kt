/*
 * Exposes PredictionHeaderTimer.createTimer as a function value; the nullable end time passes
 * straight through, and a null result comes back as is.
 */
package CalviRio

import minoMex.PredictionHeaderTimer
import minoMex.PredictionHeaderTimerVO

private class TimerMapperReference(private val receiver: PredictionHeaderTimer) :
    (Long?) -> PredictionHeaderTimerVO? {
    override fun invoke(endDateMs: Long?): PredictionHeaderTimerVO? = receiver.createTimer(endDateMs)
}
