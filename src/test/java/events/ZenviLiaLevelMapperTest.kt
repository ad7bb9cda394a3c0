package events

import app.result.ZenviLiaLevelMapper
import app.zaltaro.ZenviLiaLevelCardVO
import app.zaltaro.ZenviLiaLevelCardVO.Progress
import app.zaltaro.ZenviLiaLevelCardVO.Status2
import app.zenvilia.PrizeCalculator
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The traders' way's level cards: levels below the user's are passed and full, the user's level shows the USD turnover
 * between its required turnover and its goal, the levels above are ahead; the last level (a share of its pool, no goal)
 * shows the user's share once reached.
 */
class ZenviLiaLevelMapperTest {
    private val levels = listOf(
        ZenviLiaEvent.LevelConfig(1, 0L, 100_00L, 1_000_00L),
        ZenviLiaEvent.LevelConfig(2, 100_00L, 1_000_00L, 2_000_00L),
        ZenviLiaEvent.LevelConfig(3, 1_000_00L, null, 3_000_00L),
    )

    private fun event(level: Int, usdTurnover: Long, prizeShare: Long? = null) = ZenviLiaEvent(
        "tw-1", "started", Date(0), Date(1), Date(2), Date(3), "joined", levels,
        ZenviLiaEvent.Progress(level, mapOf("USD" to usdTurnover), listOf(ZenviLiaEvent.LevelTurnover(3, 0L, prizeShare))),
        null,
    )

    @Test
    fun levelsFollowTheUsersLevelAndTurnover() {
        val cards = ZenviLiaLevelMapper(PrizeCalculator()).buildLevels(event(2, 550_00L))

        assertEquals(listOf(Status2.FINISHED, Status2.CURRENT, Status2.FUTURE), cards.map { it.status })
        assertEquals(Progress.Turnover(100_00L, 100_00L, 1f), cards[0].progress)
        assertEquals(Progress.Turnover(550_00L, 1_000_00L, 0.5f), cards[1].progress)
        assertNull(cards[2].progress)
        assertEquals(ZenviLiaLevelCardVO.Level.Text("1"), cards[1].level)

        val top = ZenviLiaLevelMapper(PrizeCalculator()).buildLevels(event(3, 1_200_00L, prizeShare = 750_00L))
        assertEquals(Progress.TurnoverShare(0.25f, 750_00L), top[2].progress)
    }
}
