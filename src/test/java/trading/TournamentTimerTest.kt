/*
 * Seeds the tournament list with one tournament, switches the account into it and builds the
 * trading screen. Its start and end are placed around the server time that the trading graph
 * reports. A BinMiriLioSurface is added to the activity's content by hand after the screen is set
 * up, and the main looper is advanced a second at a time. The test checks the timer's label and
 * remaining time, then switches to demo and checks that the timer hides.
 */
package trading

import content.tradingScreen
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.datetime.TimerFormatter
import app.trading.di.TradingGraph
import chartviews.BinMiriLioSurface
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tournament timer over the binary options chart: while the account is in a running
 * tournament it shows the time to the tournament's end, and it goes when the account leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentTimerTest {

    @Test
    fun timerShowsTheTimeLeftWhileTheAccountIsInATournament() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val accounts = AccountGraph.get()
        // The window is measured from serverTimeProvider, not the device clock: it began one
        // minute ago and ends 2 h 30 min from now.
        val now = TradingGraph.get(app).serverTimeProvider.currentTimeMs()
        // The tournament's id, 7, is the one switchAccount joins below. The only active tournament
        // in the list is this one.
        accounts.tournamentListRepository.setTournaments(listOf(
            Tournament(7, "Weekly", "regular", Date(now - 60_000), Date(now + 2 * 3_600_000 + 30 * 60_000), 10, 1, true,
                100_000, emptyMap(), emptyMap(), false, 0, emptyMap(), emptyList(), null),
        ))
        // The account switches before the screen is built, so the screen opens already in the
        // tournament.
        accounts.accountManager.switchAccount("tournament", 7)
        val activity = tradingScreen().setup().get()

        val surface = BinMiriLioSurface(activity)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(surface)
        // idleFor runs delayed main-looper tasks and advances the clock by one second. About
        // 8,999,000 ms are then left, and 2 × 3,600,000 + 29 × 60,000 + 30,000 = 8,970,000 ms is
        // expected to format to the same hours and minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val timer = surface.findViewById<View>(R.id.tournamentTimerView)!!
        assertTrue(timer.isVisible)
        assertEquals(app.getString(R.string.tournament_timer_label) + ":", timer.findViewById<TextView>(R.id.nameLabel)!!.text)
        // About 2 h 29 min are left: the timer shows hours and minutes.
        assertEquals(TimerFormatter(app).format(2 * 3_600_000L + 29 * 60_000 + 30_000), timer.findViewById<TextView>(R.id.valueLabel)!!.text)

        // Leaving for demo, followed by another second of looper time, must hide the same timer
        // view.
        accounts.accountManager.switchAccount("demo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(timer.isVisible)
    }
}
