/*
 * Turns a ZenviLiaEvent into the LevelState for the level progress bar, and formats the values
 * that state carries. buildBarState finds the config for the current level, using EMPTY_PROGRESS
 * when the event has no progress yet. computeValue then asks the PrizeCalculator for either a
 * prize-share or a turnover figure, depending on the kind of level. The same level kind sets the
 * TurnoverType, which formatValue later uses to choose between the percent and money formatters.
 * Factory builds mappers from providers.
 */
package game.levelprogress

import app.core.factory.InstanceFactory
import app.core.functional.Provider
import app.datetime.TimerFormatter
import app.logo.PercentFormatter
import app.money.MoneyFormatter
import app.zenvilia.PrizeCalculator
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import com.lorremex.trading.data.types.zenviLia.getLevelConfig
import com.lorremex.trading.data.types.zenviLia.getPrizeShare
import com.lorremex.trading.data.types.zenviLia.getUsdTurnover
import com.lorremex.trading.data.types.zenviLia.isTurnoverShareLevel

class ZenviLiaProgressBarMapper(
    private val moneyFormatter: MoneyFormatter,
    private val timerFormatter: TimerFormatter,
    private val zenviLiaProgressCalculator: PrizeCalculator,
) {
    private val percentFormatter = PercentFormatter(PercentFormatter.Format2.WithFraction())
    fun formatRemainingTime(remainingTimeMs: Long): String = timerFormatter.format2(remainingTimeMs)
    /**
     * PERCENTAGE values come on a 0–100 scale, like activeLevelMax, so they are divided by 100
     * before formatting; for example, 25f becomes 0.25. CURRENCY values are truncated by toLong,
     * so 1234.9 shows as 1234.
     */
    fun formatValue(value: Float, type: LevelState.TurnoverType): String =
        when (type) {
            LevelState.TurnoverType.PERCENTAGE -> percentFormatter.format(value / 100)
            LevelState.TurnoverType.CURRENCY -> moneyFormatter.formatNoSymbol(value.toLong())
        }

    fun buildBarState(
        state: ZenviLiaProgressBarState,
    ): LevelState {
        val levelConfigs = state.zenviLiaEvent.levelConfigs
        val progress = state.zenviLiaEvent.progress ?: EMPTY_PROGRESS
        // If the current level has no config, the result is InvalidData and no partial state is
        // built; the fallback progress is looked up the same way.
        val levelConfig = levelConfigs.getLevelConfig(progress.currentLevel)
            ?: return LevelState.InvalidData

        val currentLevel = progress.currentLevel

        val isPercentProgress = levelConfig.isTurnoverShareLevel()

        val progressFraction = computeValue(levelConfig, progress)

        val type =
            if (isPercentProgress)
                LevelState.TurnoverType.PERCENTAGE
            else
                LevelState.TurnoverType.CURRENCY
        // On share levels, activeLevelMax is the fraction scaled to 0–100 (0.25 gives 25f), which
        // matches the division in formatValue. On turnover levels it is the reported USD turnover,
        // or requiredTurnover when none is reported.
        return LevelState.Loaded(
            levelCount = levelConfigs.size,
            activeLevel = currentLevel,
            progress = progressFraction,
            activeLevelMax = if(isPercentProgress) 100 * progressFraction else (progress.getUsdTurnover() ?: levelConfig.requiredTurnover).toFloat() ,
            type = type,
            dealCountingStopAt = state.zenviLiaEvent.dealCountingStopAt.time
        )
    }

    private fun computeValue(
        levelConfig: ZenviLiaEvent.LevelConfig,
        progress: ZenviLiaEvent.Progress
    ): Float {
        if (levelConfig.isTurnoverShareLevel()) {
            // A level with no recorded share counts as a zero share.
            val share = (progress.getPrizeShare(levelConfig.level) ?: 0L)
            return zenviLiaProgressCalculator.calculateShare(share, levelConfig.prizePool)
        } else {
            // A missing turnover falls back to requiredTurnover, the same value passed as the
            // first argument below.
            val turnover = progress.getUsdTurnover() ?: levelConfig.requiredTurnover
            // requireNotNull throws IllegalArgumentException when a turnover level has no
            // turnoverGoal, so such a config fails here and yields no value.
            return zenviLiaProgressCalculator.calculateProgress(
                levelConfig.requiredTurnover,
                turnover,
                requireNotNull(levelConfig.turnoverGoal)
            )
        }
    }

    class Factory private constructor(
        private val moneyFormatter: Provider<MoneyFormatter>,
        private val timerFormatter: Provider<TimerFormatter>,
        private val zenviLiaProgressCalculator: Provider<PrizeCalculator>
    ) : InstanceFactory<ZenviLiaProgressBarMapper> {
        companion object {
            @JvmStatic
            fun createFactory(
                moneyFormatter: Provider<MoneyFormatter>,
                timerFormatter: Provider<TimerFormatter>,
                zenviLiaProgressCalculator: Provider<PrizeCalculator>
            ): InstanceFactory<ZenviLiaProgressBarMapper> {
                return Factory(moneyFormatter, timerFormatter, zenviLiaProgressCalculator)
            }

            @JvmStatic
            fun create(
                moneyFormatter: MoneyFormatter,
                timerFormatter: TimerFormatter,
                zenviLiaProgressCalculator: PrizeCalculator,
            ): ZenviLiaProgressBarMapper {
                return ZenviLiaProgressBarMapper(moneyFormatter, timerFormatter, zenviLiaProgressCalculator)
            }
        }

        /**
         * Resolves every provider on each call and passes the results to create, which builds a
         * new mapper each time.
         */
        override operator fun invoke(): ZenviLiaProgressBarMapper {
            return create(moneyFormatter.invoke(), timerFormatter.invoke(), zenviLiaProgressCalculator.invoke())
        }
    }

    companion object {
        // Defaults used when the event has no progress yet
        private val EMPTY_PROGRESS =
            ZenviLiaEvent.Progress(1, emptyMap(), emptyList())
    }
}
