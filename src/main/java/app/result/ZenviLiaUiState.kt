/*
 * Immutable holder of a screen's display values, where null fields mean no value yet, and the
 * nested types limit the button and reward to fixed cases.
 */
package app.result

import app.zaltaro.ZenviLiaLevelCardVO

data class ZenviLiaUiState(
    val endTimeMs: Long?,
    val isCalculatingResultsViewVisible: Boolean,
    val prizeFund: String?,
    val userReward: RewardState?,
    val buttonState: ButtonState?,
    val userTurnover: Long,
    val localCurrency: String?,
    val zenviLiaLevelCardVOs: List<ZenviLiaLevelCardVO>,
    val isJoinAnimationVisible: Boolean
) {
    enum class ButtonState {
        JOIN, LOADING
    }

    sealed interface RewardState {
        /**
         * Inside this interface, Nothing names this no-reward case and shadows Kotlin's own
         * Nothing type.
         */
        data object Nothing : RewardState
        data class Prize(val value: String) : RewardState
    }
}
