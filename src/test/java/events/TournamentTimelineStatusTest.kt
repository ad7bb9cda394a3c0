/*
 * Checks TimelineStatusFormatter's label, colour and icon for three tournaments placed around the
 * current time: one upcoming, one running and one finished. The formatter gets a TimerFormatter
 * and a TournamentTimelineStatusHelper that reads time from a fresh ServerTimeProvider. tournament
 * varies only the start and end offsets. It also checks that the isLightFutureStatus flag switches
 * the upcoming colour.
 */
package events

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.datetime.TimerFormatter
import app.logo.ServerTimeProvider
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.tournaments.TournamentTimelineStatusHelper
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tournament.ui.mapping.TimelineStatusFormatter

/**
 * The tournament list's timeline label: a tournament about to start counts down to its start, a
 * running one to its end, and a finished one shows the fixed label, each in its own colour and
 * background.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentTimelineStatusTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The helper gets a fresh ServerTimeProvider, so each status is reckoned against it and
     * against dates built from System.currentTimeMillis().
     */
    private val formatter = TimelineStatusFormatter(
        context, TimerFormatter(context), TournamentTimelineStatusHelper(ServerTimeProvider()),
    )

    /**
     * Offsets are added to now, so a negative offset puts the start or the end in the past. Every
     * other field is fixed.
     */
    private fun tournament(fromInMs: Long, toInMs: Long): Tournament {
        val now = System.currentTimeMillis()
        return Tournament(
            id = 1, name = "Weekly", tournamentType = "weekly", dateFrom = Date(now + fromInMs), dateTo = Date(now + toInMs),
            usersCount = 10, userPosition = null, isUserInvolved = false, initialBalance = 100_000,
            participationFees = mapOf("USD" to 0L), rebuyFees = mapOf("USD" to 500L), isRebuyAvailable = true,
            rebuysCount = 0, prizeFund = mapOf("USD" to 10_000L), prizes = emptyList(), bannerPreview = null,
        )
    }

    private val minute = 60_000L
    private val hour = 60 * minute

    @Test
    fun labelsFollowTheTimeline() {
        // The extra 20 seconds keep the label at 30 minutes despite the time spent between
        // building and formatting: 2h 30m 20s less a few milliseconds still formats as 02h 30m.
        val soon = formatter.getStatus(tournament(2 * hour + 30 * minute + 20_000, 5 * hour), isLightFutureStatus = false)
        assertEquals("Starts in 02h 30m", soon.status)
        assertEquals(ContextCompat.getColor(context, R.color.secondary_accent), soon.statusColor)
        assertEquals(R.drawable.ic_running_future, soon.statusIconRes)
        // With isLightFutureStatus true, the same upcoming state takes secondary_300 instead of
        // secondary_accent.
        assertEquals(
            ContextCompat.getColor(context, R.color.secondary_300),
            formatter.getStatus(tournament(hour, 5 * hour), isLightFutureStatus = true).statusColor,
        )

        val running = formatter.getStatus(tournament(-hour, 45 * minute + 20_000), isLightFutureStatus = false)
        // Only the prefix is compared because more text follows the minutes; passing the status as
        // the message shows the actual text on failure.
        assertTrue(running.status, running.status.startsWith("Ends in 45m "))
        assertEquals(R.drawable.ic_running_green, running.statusIconRes)

        // With both dates in the past, the label is the fixed "Finished" in the expired colour.
        val finished = formatter.getStatus(tournament(-5 * hour, -hour), isLightFutureStatus = false)
        assertEquals("Finished", finished.status)
        assertEquals(ContextCompat.getColor(context, R.color.expired), finished.statusColor)
    }
}
