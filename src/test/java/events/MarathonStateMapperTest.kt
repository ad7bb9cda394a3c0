/*
 * Builds a MarathonStateMapper from its real collaborators, a server time set to the test's clock
 * and a fixed static host, and maps a hand-made event to check the screen state. The stages are
 * placed around now so that the first is over, the second running, and the third and the final
 * still ahead. A second test checks the stage image URL alone.
 */
package events

import WebHostConfig.WebHostProvider
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateFormatterImpl
import app.datetime.TimerFormatter
import app.logo.MobileStaticUrlBuilder
import app.logo.ServerTimeProvider
import app.marathon.ui.MarathonHeaderVO
import app.marathon.ui.SprintState
import coins.MarketCoinFormatter
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.MarathonStageProgress
import com.lorremex.trading.modules.marathon.MarathonPathsProvider
import dalviNor.MarathonCardMapper
import dalviNor.MarathonImageUrlBuilder
import dalviNor.MarathonItemsBuilder
import dalviNor.MarathonNameMapper
import dalviNor.MarathonScoreFormatter
import dalviNor.MarathonState
import dalviNor.MarathonStateMapper
import dalviNor.MarathonTimelineMapper
import dalviNor.MarathonUiState
import dalviNor.PrizeFormatter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The marathon screen state: a registered user in the second sprint sees the JOINED header, the
 * four stages with the first one won, no join button and the current sprint's prizes; a stage's
 * images lie in the event's folder of the mobile static files.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonStateMapperTest {

    /**
     * One hour in milliseconds; stage times are offsets from now in these units.
     */
    private val hour = 3_600_000L
    /**
     * Read once per test instance and shared by the time provider and the stage windows, so both
     * agree on what is current.
     */
    private val now = System.currentTimeMillis()

    /**
     * Every stage gets the same image and a single first-place prize of 5000 in unit "$";
     * progress, null for stages not played yet, carries place and score.
     */
    private fun stage(name: String, type: String, from: Long, to: Long, progress: MarathonStageProgress?) =
        MarathonEvent.Stage(
            id = name, name = name, type = type, startAt = Date(from), finishAt = Date(to), image = "img.png",
            prizes = listOf(MarathonEvent.Prize(place = 1, value = 5_000, unit = "$", image = "p1.png")),
            progress = progress,
        )

    @Test
    fun registeredUserInSecondSprint() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Server time set to now, so stage statuses are judged on the same clock as the windows
        // below.
        val time = ServerTimeProvider().apply { updateServerTime(now) }
        val urls = MobileStaticUrlBuilder(object : WebHostProvider { override fun host() = "static.example.org" })
        val paths = MarathonPathsProvider()
        val names = MarathonNameMapper(context)
        val prizes = PrizeFormatter(context, MarketCoinFormatter(), urls, paths)
        val mapper = MarathonStateMapper(
            time, TimerFormatter(context),
            MarathonCardMapper(time, MarathonImageUrlBuilder(urls), names),
            MarathonTimelineMapper(time, DateFormatterImpl(context), names, prizes),
            prizes, MarathonItemsBuilder(urls, paths), MarathonScoreFormatter(), names,
        )
        // Windows in hours from now: sprint1 from -3 to -2 with place 1, sprint2 from -1 to +1
        // with place 7 and score 12, sprint3 from +2 to +3 and the final from +4 to +5 without
        // progress.
        val stages = listOf(
            stage("sprint1", "sprint", now - 3 * hour, now - 2 * hour, MarathonStageProgress(place = 1, score = 40)),
            stage("sprint2", "sprint", now - hour, now + hour, MarathonStageProgress(place = 7, score = 12)),
            stage("sprint3", "sprint", now + 2 * hour, now + 3 * hour, null),
            stage("sprintsFinal", "final", now + 4 * hour, now + 5 * hour, null),
        )
        // Registered four hours ago, before sprint1 began; with this the test expects the JOINED
        // label and no button.
        val event = MarathonEvent(
            id = "m1", type = "marathon", registeredAt = Date(now - 4 * hour), isRegistrationAvailable = true,
            mechanics = listOf(MarathonEvent.Mechanic(type = "sprints", stages = stages)),
        )

        // The second and third stages are passed as the state's two stage arguments, the running
        // sprint and the one after it.
        val ui: MarathonUiState = mapper.mapState(
            MarathonState(event, stages[1], stages[2], isLoading = false, isRegisterLoading = false, isJoinAnimationVisible = false)
        )

        assertEquals(MarathonHeaderVO.LabelState.JOINED, ui.marathonHeaderVO.labelState)
        assertNull(ui.buttonState)
        // The score comes from the running stage, 12, not from sprint1's 40.
        assertEquals(12L, ui.userScore)
        assertTrue(ui.isLeaderboardVisible)
        val sprints = ui.sprintListVO!!
        assertEquals(4, sprints.sprintVOs.size)
        // Index 1 is sprint2, the running stage, which the list starts on.
        assertEquals(1, sprints.initiallySelectedIndex)
        assertEquals(SprintState.Status.OVER, sprints.sprintVOs[0].status)
        // sprint1's first place with a "$" prize is expected to map to a prize progress with the
        // place as text and the dollar flag set.
        val won = sprints.sprintVOs[0].stageProgress as SprintState.StageProgress.StageProgressPrize
        assertEquals("1", won.place)
        assertTrue(won.isDollars)
        assertEquals(SprintState.Status.ACTIVE, sprints.sprintVOs[1].status)
        assertEquals("Sprint 2", ui.marathonPrizesVO.stageName)
        assertEquals(3, ui.marathonGrandPrizeVOs!!.size)
    }

    @Test
    fun theStageImagesLieInTheEventsFolder() {
        val urls = MobileStaticUrlBuilder(object : WebHostProvider { override fun host() = "static.example.org" })
        // The expected URL is the host, the mobile static folder, the marathon folder named by
        // event id m1, then the file name with a portrait_ prefix.
        assertEquals(
            "https://static.example.org/uploads/mobile-static/marathon/m1/portrait_img.png",
            MarathonImageUrlBuilder(urls).portraitUrl("img.png", "m1"),
        )
    }
}
