/*
 * Raw turnover state that wraps the event whose progress TurnoverUiStateMapper formats.
 */
package trading.turnover

import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

data class ZenviLiaTurnoverState(
  val zenviLiaEvent: ZenviLiaEvent
)
