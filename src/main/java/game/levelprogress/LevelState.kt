/*
 * Represents level progress as either invalid data or content with level, progress, turnover and
 * timer values.
 */
package game.levelprogress

sealed interface LevelState {
    data object InvalidData : LevelState

    data class Content(
        val levelCount: Int,
        val currentLevel: Int,
        val currentProgress: Float,
        val currentTurnover: Float,
        val turnoverType: TurnoverType,
        val timerEndMs: Long,
    ) : LevelState

    /**
     * Says how currentTurnover is expressed.
     */
    enum class TurnoverType {
        CURRENCY,
        PERCENTAGE,
    }
}
