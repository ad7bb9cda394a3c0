/*
 * Holds the tournament event data and the flags for registration loading and join animation.
 */
package app.result

import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

data class ZenviLiaState(
    val zenviLiaActiveEvent: ZenviLiaActiveEvent,
    val zenviLiaEvent: ZenviLiaEvent,
    val isRegisterLoading: Boolean = false,
    val isJoinAnimationVisible: Boolean = false,
)
