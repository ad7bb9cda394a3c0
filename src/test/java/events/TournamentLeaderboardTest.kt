package events

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.tournaments.TournamentLeaderboardScreen
import data.BackendClient
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * A tournament's leaderboard opens through its screen, gets its presenter from the events graph,
 * and lists the traders that registered with the backend stand-in, the user's own row highlighted;
 * a tournament the backend doesn't know shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentLeaderboardTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun leaderboardListsTheRegisteredTradersWithTheUsersRowHighlighted() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            // Two users sign up in turn and each calls leaveTournament(1); the second user signs
            // up last, and that is the row expected highlighted.
            for (email in listOf("first@example.com", "second@example.com")) {
                BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
                app.tradingApiServices.tradingApi.leaveTournament(1).await()
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = TournamentLeaderboardScreen(1)

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen.createFragment(), screen.tag).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.leaderboard_list)!!
        // The adapter reaching two rows is the stop condition; reading children before that would
        // find none.
        idleUntil { list.adapter!!.itemCount == 2 }
        // RecyclerView creates child views only when laid out, so the list is measured (0 is an
        // unspecified spec) and laid out at 1080 by 1920 before getChildAt.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        val names = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.nameId)!! }
        // The expected names are the local parts of the two emails, in sign-up order.
        assertEquals(listOf("first", "second"), names.map { it.text.toString() })
        // Row 1 belongs to the user who signed up last, so it takes the highlight colour and row 0
        // the default.
        assertEquals(ContextCompat.getColor(activity, R.color.highlightColor), names[1].currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.defaultColor), names[0].currentTextColor)
    }

    @Test
    fun leaderboardOfAnUnknownTournamentShowsTheError() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        withMainLooper { BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "nobody@example.com") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = TournamentLeaderboardScreen(99)

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen.createFragment(), screen.tag).commitNow()
        val error = activity.findViewById<View>(R.id.leaderboard_error)!!
        idleUntil { error.isVisible }

        assertTrue(error.isVisible)
        // The list still has an adapter after the failure, but it holds no rows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.leaderboard_list)!!.adapter!!.itemCount)
    }
}
