/*
 * Builds hard-coded sample data: level cards and one ZenviLiaUiState, all inside the object's init
 * block. So everything is created once, when SavingsPlans is first accessed. The four base tiers
 * and the top tier are shared by the public lists and the plan state, and the extended variants
 * are copies of the top tier.
 */
package app.zaltaro

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.result.ZenviLiaUiState
import app.text.fromRes
import kotlin.time.Duration.Companion.minutes

object SavingsPlans {
    /**
     * Ordered from lowest to highest level: two FINISHED, one CURRENT, one FUTURE.
     */
    val tiers: List<ZenviLiaLevelCard>
    /**
     * Has null progress and serves as the template for the extendedTiers copies; it stays private
     * but still ends up in plan's card list.
     */
    private val topTier: ZenviLiaLevelCard
    /**
     * The top tier shown in three states: untouched, CURRENT at half share, and FINISHED at
     * quarter share.
     */
    val extendedTiers: List<ZenviLiaLevelCard>
    val plan: ZenviLiaUiState

    init {
        // Progress equals targetTurnover, so this card reads as complete; its title comes from a
        // resource rather than a numeral.
        val levelOne = ZenviLiaLevelCard(
            title = ZenviLiaLevelCard.Level.Res(ResourceIds4.resId2131165529),
            status = ZenviLiaLevelCard.Status2.FINISHED,
            statusText = fromRes(ResourceIds5.tierFinishedLabel),
            prizeLabel = null,
            progress = ZenviLiaLevelCard.Progress.Turnover(
                progress = 500000L,
                targetTurnover = 500000L,
                prizeShare = 1f
            )
        )

        val levelTwo = ZenviLiaLevelCard(
            title = ZenviLiaLevelCard.Level.Text("1"),
            status = ZenviLiaLevelCard.Status2.FINISHED,
            statusText = fromRes(ResourceIds5.tierSecondLabel),
            prizeLabel = "$5,000",
            progress = ZenviLiaLevelCard.Progress.Turnover(
                progress = 1500000L,
                targetTurnover = 1500000L,
                prizeShare = 1f
            )
        )

        val levelThree = ZenviLiaLevelCard(
            title = ZenviLiaLevelCard.Level.Text("2"),
            status = ZenviLiaLevelCard.Status2.CURRENT,
            statusText = fromRes(ResourceIds5.tierThirdLabel),
            prizeLabel = "$15,000",
            progress = ZenviLiaLevelCard.Progress.Turnover(
                progress = 2100000L,
                targetTurnover = 5000000L,
                prizeShare = 0.17142858f
            )
        )

        // Progress starts at 5000000, the target of the level before it, with prizeShare 0 since
        // the level is not reached.
        val levelFour = ZenviLiaLevelCard(
            title = ZenviLiaLevelCard.Level.Text("3"),
            status = ZenviLiaLevelCard.Status2.FUTURE,
            statusText = fromRes(ResourceIds5.tierFutureLabel),
            prizeLabel = "$25,000",
            progress = ZenviLiaLevelCard.Progress.Turnover(
                progress = 5000000L,
                targetTurnover = 10000000L,
                prizeShare = 0f
            )
        )

        tiers = listOf(levelOne, levelTwo, levelThree, levelFour)

        topTier = ZenviLiaLevelCard(
            title = ZenviLiaLevelCard.Level.Text("4"),
            status = ZenviLiaLevelCard.Status2.FUTURE,
            statusText = fromRes(ResourceIds5.tierTopLabel),
            prizeLabel = "$35,000",
            progress = null
        )

        // copy keeps title, statusText and prizeLabel from topTier and replaces only status and
        // progress.
        val topTierHalfShare = topTier.copy(
            status = ZenviLiaLevelCard.Status2.CURRENT,
            progress = ZenviLiaLevelCard.Progress.TurnoverShare(
                prizeShare = 0.5f,
                progress = 1750000L
            )
        )

        // 875000 is half of 1750000, matching the share dropping from 0.5 to 0.25.
        val topTierQuarterShare = topTier.copy(
            status = ZenviLiaLevelCard.Status2.FINISHED,
            progress = ZenviLiaLevelCard.Progress.TurnoverShare(
                prizeShare = 0.25f,
                progress = 875000L
            )
        )

        extendedTiers = listOf(
            topTier,
            topTierHalfShare,
            topTierQuarterShare,
        )

        // endTimeMs is computed once during init, so the countdown ends six minutes after first
        // access, not after each read. The card list is tiers + topTier, five cards, without the
        // extendedTiers copies.
        plan = ZenviLiaUiState(
            endTimeMs = System.currentTimeMillis() + 6.minutes.inWholeMilliseconds,
            isCalculatingResultsViewVisible = true,
            prizeFund = "$171 771",
            reward = ZenviLiaUiState.RewardState.Prize("$1000"),
            buttonState = ZenviLiaUiState.ButtonState.JOIN,
            participants = 12200L,
            localCurrency = "RER",
            zenviLiaLevelCardVOs = tiers + topTier,
            isLoading = false
        )
    }
}
