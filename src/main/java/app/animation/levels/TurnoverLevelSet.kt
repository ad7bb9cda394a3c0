/*
 * Holds five fixed level states and formats turnover values for display according to their type.
 * Levels one to four carry currency amounts, while level five carries a percentage. firstLevel
 * exposes the level-one entry.
 */
package app.animation.levels

import app.logo.PercentFormatter
import game.levelprogress.LevelState.Content
import game.levelprogress.LevelState.TurnoverType
import java.text.NumberFormat
import java.util.Locale

internal object TurnoverLevelSet {

    /**
     * US grouping is used whatever the device locale, so 15000 formats as 15,000.
     */
    private val numberFormat = NumberFormat.getIntegerInstance(Locale.US)
    private val progressState = PercentFormatter(PercentFormatter.Format2.WithFraction())

    /**
     * Every entry gets levelCount 5 from level(), and only the last one overrides the type to
     * percentage.
     */
    private val levels = listOf(
        level(
            currentLevel = 1,
            currentProgress = 0.6f,
            currentTurnover = 1000f,
        ),
        level(
            currentLevel = 2,
            currentProgress = 0.4f,
            currentTurnover = 5000f,
        ),
        level(
            currentLevel = 3,
            currentProgress = 0.3f,
            currentTurnover = 15_000f,
        ),
        level(
            currentLevel = 4,
            currentProgress = 0.9f,
            currentTurnover = 30_000f,
        ),
        level(
            currentLevel = 5,
            currentProgress = 0.7f,
            currentTurnover = 70f,
            turnoverType = TurnoverType.PERCENTAGE,
        ),
    )

    val firstLevel = levels.first()

    fun formatTurnover(value: Float, type: TurnoverType): String =
        when (type) {
            // The fraction is dropped before grouping, so 1000.9f becomes 1000 and is shown as
            // $1,000.
            TurnoverType.CURRENCY -> "$${numberFormat.format(value.toLong())}"
            // A whole-number percent is scaled to a fraction first, so 70f is passed in as 0.7.
            TurnoverType.PERCENTAGE -> progressState.format(value / 100f)
        }

    /**
     * Sets the level count to 5 and passes 0L positionally as the final Content argument.
     */
    private fun level(
        currentLevel: Int,
        currentProgress: Float,
        currentTurnover: Float,
        turnoverType: TurnoverType = TurnoverType.CURRENCY,
    ) =
        Content(
            levelCount = 5,
            currentLevel = currentLevel,
            currentProgress = currentProgress,
            currentTurnover = currentTurnover,
            turnoverType = turnoverType,
            0L,
        )

}
