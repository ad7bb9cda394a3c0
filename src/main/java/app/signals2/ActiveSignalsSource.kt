/*
 * Turns each signal list from the repository into a flow of at most SLOT_COUNT signals. It
 * re-emits the same list whenever the server-time wait elapses. transformLatest cancels a pending
 * wait as soon as a newer list arrives. Each emission keeps the signals for which isClosed holds
 * at the current server time, sorted by actualBefore with the latest first.
 */
package app.signals2

import app.logo.ServerTimeProvider
import app.signals.DorveMexRepository
import app.signals.hasOpenAt
import app.signals.isClosed
import app.signals.remainingMs
import app.signals.openAt
import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ActiveSignalsSource(
  dorveMexRepository: DorveMexRepository,
  private val serverTimeProvider: ServerTimeProvider,
) {
  /**
   * Each re-emission reruns this with a fresh server time, so an unchanged list can yield a
   * different result.
   */
  private fun topOpenSignals(signals: List<Signal>): List<Signal> =
    signals.filter { it.isClosed(serverTimeProvider.currentTimeMillis()) }
      .sortedWith(ActualBeforeComparator<Signal>())
      .take(SLOT_COUNT)

  /**
   * A null signal or a null remaining time gives a zero wait, so the loop checks hasOpenAt again
   * at once.
   */
  private fun timeUntilSignal(signal: Signal?): Duration =
    signal?.remainingMs(serverTimeProvider.currentTimeMillis())
      ?.toDuration(DurationUnit.MILLISECONDS)
      ?: Duration.ZERO

  val signalsFlow: Flow<List<Signal>> = dorveMexRepository
    .signals()
    .transformLatest { signals ->
      emit(signals)
      // Re-emit the same list each time the wait for the next signal elapses
      while (signals.hasOpenAt(serverTimeProvider.currentTimeMillis())) {
        val nextSignal = signals.openAt(serverTimeProvider.currentTimeMillis())
        // The loop re-checks hasOpenAt after each wait and stops when it is false.
        delay(timeUntilSignal(nextSignal))
        emit(signals)
      }
    }
    .map(::topOpenSignals)

  companion object {
    private const val SLOT_COUNT = 10
  }

  // Orders signals by actualBefore, latest first
  private class ActualBeforeComparator<T> : Comparator<Signal> {
    override fun compare(left: Signal, right: Signal): Int {
      return compareValues(right.actualBefore, left.actualBefore)
    }
  }
}
