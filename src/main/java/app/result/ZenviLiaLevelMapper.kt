/*
 * Turns an event's level configs into level card models. Each card's status comes first and then
 * sets its title and its progress. Progress is either a share of the prize pool, for
 * turnover-share levels, or a turnover bar. Level 1 is labelled with an icon and higher levels
 * with text. All amounts arrive in cents and are divided by 100 before formatting.
 */
package app.result

import app.logo.CurrencyFormatter
import app.resources.Drawables
import app.resources.Strings
import app.text.TextSource
import app.text.fromRes
import app.zenvilia.PrizeCalculator
import app.zaltaro.ZenviLiaLevelCardVO
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.getPrizeShare
import com.lorremex.trading.data.types.zenviLia.getUsdTurnover
import com.lorremex.trading.data.types.zenviLia.hasTurnoverOnLevel
import com.lorremex.trading.data.types.zenviLia.isTurnoverShareLevel
import com.lorremex.trading.data.types.zenviLia.isTurnoverStageCompleted

/**
 * Maps raw ZenviLiaEvent level configs + progress into UI-ready ZenviLiaLevelCardVO models.
 */
class ZenviLiaLevelMapper(
    private val zenviLiaProgressCalculator: PrizeCalculator
) {

    /**
     * 50_000 cents is $500, so any turnover under $500 is shown as "<" followed by the formatted
     * 500.0.
     */
    companion object {
        /** Turnover (in cents) below which the capped text is prefixed with `<`. */
        private const val MIN_DISPLAYED_TURNOVER = 50_000L
    }

    /**
     * Gets dollars with no fraction digits, so formatAmount(250_000L) formats 2500.0.
     */
    private val prizePoolFormatter = CurrencyFormatter(
        "$",
        CurrencyFormatter.FractionDigits.NoFraction
    )



    /**
     * Allows up to two fraction digits, so 12_345 cents is formatted from 123.45.
     */
    private val turnoverFormatter = CurrencyFormatter(
        "$",
        CurrencyFormatter.FractionDigits.WithFraction(max = 2)
    )

    /**
     * Builds level card data from raw event.
     *
     * ```
     * val levels = levelMapper.buildLevels(zenviLiaEvent)
     * ```
     */
    fun buildLevels(zenviLiaEvent: ZenviLiaEvent): List<ZenviLiaLevelCardVO> =
        zenviLiaEvent.levelConfigs.map { config ->
            val status = resolveLevelStatus(config, zenviLiaEvent)
            // Status is worked out once per config and reused for both the title and the progress,
            // so the two always agree.
            ZenviLiaLevelCardVO(
                level = levelLabel(config.level),
                status = status,
                title = levelTitle(status),
                prizeFund = formatPrizePool(config),
                progress = createProgress(config, zenviLiaEvent.progress, status),
            )
        }

    /**
     * Formats prize pool amount (in cents) to currency string.
     *
     * ```
     * val text = levelMapper.formatAmount(250_000L)
     * ```
     */
    fun formatAmount(amount: Long): String =
        prizePoolFormatter.formatPlain(amount / 100.0)

    /**
     * Formats user turnover with a lower bound: amounts below the minimum are shown as the
     * minimum prefixed with `<`, other amounts are formatted as they are.
     */
    fun formatTurnoverCapped(amount: Long): String {
        // Raising the amount to the floor and then checking the original amount gives two
        // outcomes. For 12_345, it formats 50_000 as "<" plus 500.0. For exactly 50_000, no prefix
        // is added. Negative amounts also take the "<" form.
        val cappedAmount = amount.coerceAtLeast(MIN_DISPLAYED_TURNOVER)
        val formatted = formatTurnover(cappedAmount)
        return if (amount < MIN_DISPLAYED_TURNOVER) "<$formatted" else formatted
    }

    /**
     * Formats turnover amount (in cents) with up to 2 decimals.
     *
     * ```
     * val text = levelMapper.formatTurnover(50_000L)
     * ```
     */
    fun formatTurnover(amount: Long): String =
        turnoverFormatter.formatPlain(amount / 100.0)

    private fun createProgress(
        levelConfig: ZenviLiaEvent.LevelConfig,
        eventProgress: ZenviLiaEvent.Progress?,
        status: ZenviLiaLevelCardVO.Status2
    ): ZenviLiaLevelCardVO.Progress? {
        return if (levelConfig.isTurnoverShareLevel) {
            createPrizeShareProgress(levelConfig, eventProgress, status)
        } else {
            // Levels that are not turnover-share must carry a turnoverGoal; requireNotNull throws
            // IllegalArgumentException if it is null.
            createTurnoverProgress(levelConfig, requireNotNull(levelConfig.turnoverGoal), eventProgress, status)
        }
    }

    private fun createPrizeShareProgress(
        levelConfig: ZenviLiaEvent.LevelConfig,
        eventProgress: ZenviLiaEvent.Progress?,
        status: ZenviLiaLevelCardVO.Status2
    ): ZenviLiaLevelCardVO.Progress.TurnoverShare? {
        // Future levels get no share bar. Progress is null only when the event has no progress,
        // and in that case resolveLevelStatus has already marked every level as FUTURE.
        if (status == ZenviLiaLevelCardVO.Status2.FUTURE) {
            return null
        }
        if (eventProgress == null) {
            return null
        }
        // A level with no recorded share counts as a share of 0.
        val prizeShare = eventProgress.getPrizeShare(levelConfig.level) ?: 0L
        return ZenviLiaLevelCardVO.Progress.TurnoverShare(
            progress = zenviLiaProgressCalculator.calculateShare(
                prizeShare,
                levelConfig.prizePool
            ),
            prizeShare = prizeShare
        )
    }

    private fun createTurnoverProgress(
        levelConfig: ZenviLiaEvent.LevelConfig,
        turnoverGoal: Long,
        eventProgress: ZenviLiaEvent.Progress?,
        status: ZenviLiaLevelCardVO.Status2
    ): ZenviLiaLevelCardVO.Progress.Turnover {
        // This compares level numbers only, so the current level also takes the live-turnover
        // branch when its status is FINISHED because the turnover stage is complete.
        val isCurrentLevel = eventProgress != null && levelConfig.level == eventProgress.currentLevel
        // Despite its name, this is the turnover shown as current. Future levels show
        // requiredTurnover. The current level shows the user's USD turnover, or requiredTurnover
        // when that is null. Every other level shows turnoverGoal, so its bar reads as full.
        val actualGoal = when {
            status == ZenviLiaLevelCardVO.Status2.FUTURE ->
                levelConfig.requiredTurnover
            isCurrentLevel ->
                eventProgress?.getUsdTurnover() ?: levelConfig.requiredTurnover
            else ->
                turnoverGoal
        }
        // The bar is 0 for future levels and 1 for earlier levels. Only the current level is
        // computed, from the required turnover, the actual turnover and the goal.
        val percent = when {
            status == ZenviLiaLevelCardVO.Status2.FUTURE -> 0f
            isCurrentLevel ->
                zenviLiaProgressCalculator.calculateProgress(
                    levelConfig.requiredTurnover,
                    actualGoal,
                    turnoverGoal
                )
            else -> 1f
        }
        return ZenviLiaLevelCardVO.Progress.Turnover(
            currentTurnover = actualGoal,
            targetTurnover = turnoverGoal,
            progress = percent
        )
    }



    /**
     * Level 1 gets an icon. Every other level gets text one lower than its number, so level 3
     * shows "2".
     */
    private fun levelLabel(level: Int): ZenviLiaLevelCardVO.Level =
        if (level == 1) ZenviLiaLevelCardVO.Level.Icon(levelIcon(level))
        else ZenviLiaLevelCardVO.Level.Text((level - 1).toString())

    private fun levelTitle(status: ZenviLiaLevelCardVO.Status2): TextSource = fromRes(
        when (status) {
            ZenviLiaLevelCardVO.Status2.FINISHED -> Strings.zenvilia_level_finished
            ZenviLiaLevelCardVO.Status2.CURRENT -> Strings.zenvilia_level_current
            ZenviLiaLevelCardVO.Status2.FUTURE -> Strings.zenvilia_level_future
        }
    )

    private fun formatPrizePool(levelConfig: ZenviLiaEvent.LevelConfig): String? {
        val amount = levelConfig.prizePool
        // A pool of zero or less yields null, so no fund text is shown for that level.
        return if (amount > 0) {
            formatAmount(amount)
        } else {
            null
        }
    }

    private fun levelIcon(level: Int): Int = (
        when (level) {
            1 -> Drawables.zenvilia_level_1_icon
            2 -> Drawables.zenvilia_level_2_icon
            3 -> Drawables.zenvilia_level_3_icon
            4 -> Drawables.zenvilia_level_4_icon
            else -> Drawables.zenvilia_default_level_icon
        }
    )

    private fun resolveLevelStatus(
        levelConfig: ZenviLiaEvent.LevelConfig,
        zenviLiaEvent: ZenviLiaEvent
    ): ZenviLiaLevelCardVO.Status2 {
        // Without progress, every level is FUTURE.
        val progress = zenviLiaEvent.progress ?: return ZenviLiaLevelCardVO.Status2.FUTURE
        val currentLevel = progress.currentLevel
        return when {
            levelConfig.level < currentLevel -> ZenviLiaLevelCardVO.Status2.FINISHED
            levelConfig.level > currentLevel -> ZenviLiaLevelCardVO.Status2.FUTURE
            // The level equal to currentLevel counts as FINISHED only if the event has turnover on
            // it and its turnover stage is complete; otherwise it is CURRENT.
            zenviLiaEvent.hasTurnoverOnLevel(levelConfig) &&
                zenviLiaEvent.isTurnoverStageCompleted ->
                ZenviLiaLevelCardVO.Status2.FINISHED

            else -> ZenviLiaLevelCardVO.Status2.CURRENT
        }
    }
}
