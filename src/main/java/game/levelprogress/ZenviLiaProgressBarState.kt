/*
 * Holds the ZenviLiaEvent that the level progress bar is built from.
 */
package game.levelprogress

import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

data class ZenviLiaProgressBarState(
    val zenviLiaEvent: ZenviLiaEvent,
)
