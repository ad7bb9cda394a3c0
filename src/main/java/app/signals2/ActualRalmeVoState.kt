/*
 * Wraps a single Signal as one SignalState variant.
 */
package app.signals2

import com.lorremex.trading.data.types.Signal

data class ActualRalmeVoState(
  val signal: Signal,
) : SignalState
