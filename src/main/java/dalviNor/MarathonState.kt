/*
 * Holds the loaded marathon event, its current and optional upcoming stage, and the loading and
 * join-animation flags.
 */
package dalviNor

import com.lorremex.trading.data.types.marathon.MarathonEvent

data class MarathonState(
    val marathonEvent: MarathonEvent,
    val currentStage: MarathonEvent.Stage,
    val futureStage: MarathonEvent.Stage?,
    val isLoading: Boolean,
    val isRegisterLoading: Boolean,
    val isJoinAnimationVisible: Boolean
)
