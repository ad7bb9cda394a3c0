package events

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.invitefriend.navigation.InviteFriendGuideScreen
import app.invitefriend2.InviteFriendLinksProvider
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import content.publishRemoteConfig
import data.BackendClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The invite-a-friend guide opens through its screen, gets its presenter from the events graph,
 * shows the programme's payouts that the backend stand-in gives, and its button opens the rules.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendGuideTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun guideShowsTheBackendsPayoutsAndOpensTheRules() {
        val app = AppComponent.getInstance()
        publishRemoteConfig(mapOf("web_rotator_host" to "trade.example"))
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        withMainLooper { BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "guide@example.com") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = InviteFriendGuideScreen()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen.createFragment(), screen.tag).commitNow()
        val text = activity.findViewById<TextView>(R.id.invite_friend_guide_text)!!
        idleUntil { text.text.isNotEmpty() }

        assertTrue(text.text.toString(), text.text.contains("up to 10 friends"))
        activity.findViewById<TextView>(R.id.invite_friend_guide_how_it_works)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals("trade.example", opened.data!!.host)
        assertEquals(InviteFriendLinksProvider(app.remoteConfig, app.remoteConfig).getInviteLink(), opened.dataString)
    }
}
