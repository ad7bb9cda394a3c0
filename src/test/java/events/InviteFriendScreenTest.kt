/*
 * Tests invite a friend's screen as a user who signed up with another user's invite code.
 * openAsInvitedUser builds that state: it signs the inviter in and loads their code, signs the
 * friend up with it, switches the app to the friend's token, then opens the screen on the account
 * tab until its three steps show. InviteFriendRewardTest and InviteFriendSecurityCheckTest create
 * an instance of this class and call its setUp, tearDown and openAsInvitedUser themselves. The
 * test here checks the referral block and the step labels in order. It then taps the deposit step
 * and drains the activities that were started until one is the cashier, and reads the opening
 * arguments that cashier intent carries.
 */
package events

import content.tradingScreen
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cashier.CashierOpeningArguments
import app.invitefriend.navigation.InviteFriendScreen
import app.invitefriend2.InviteFriendLoader
import app.remote.api.AuthApi
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import data.BackendClient
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

/**
 * Invite a friend's main screen, shown on the account tab as the app routes to it, with its presenter from the events
 * graph: a user who signed up with a friend's code sees its steps (InviteFriendListMapper over the id tables), the
 * first deposit being the current one, and tapping it opens the cashier.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendScreenTest {
    /**
     * Internal rather than private, so the tests that reuse this class can reach the backend, as
     * the reward test does to pay the invite reward.
     */
    internal lateinit var backend: BackendStandIn

    /**
     * Other test classes call this directly, so it must stay callable outside JUnit's own
     * lifecycle.
     */
    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anInvitedUserSeesItsStepsAndItsDepositStepOpensTheCashier() {
        val (activity, view) = openAsInvitedUser()
        // openAsInvitedUser has already waited for this list to hold three children.
        val steps = view.requireViewById<RecyclerView>(R.id.referral_recycler_view)

        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.invite_friend_referral).visibility)
        assertEquals("You signed up with a friend's link", view.requireViewById<TextView>(R.id.referral_header).text.toString())
        // These are children by layout position, not by adapter position. They exist because three
        // were awaited, and their order is the on-screen step order.
        val texts = (0 until 3).map { steps.getChildAt(it).requireViewById<TextView>(R.id.labelId).text.toString() }
        assertEquals(
            listOf("Make your first deposit to get your friend's reward going", "Reach the trading turnover", "Pass the security check"),
            texts,
        )
        // The first child is the deposit step, which the overview describes as the current one.
        steps.getChildAt(0).performClick()
        val started = mutableListOf<Intent>()
        awaitUntil {
            // nextStartedActivity hands out each started intent once and gives null when none is
            // left. generateSequence stops at that null, and the intents go into `started`, so
            // later polls keep the earlier ones.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        // getSerializableExtra(String) is deprecated on newer Android APIs. The cast fails the
        // test if the extra is missing or of another type.
        @Suppress("DEPRECATION")
        val arguments = started.first { it.component?.className == CashierActivity::class.java.name }
            .getSerializableExtra("arguments") as CashierOpeningArguments
        // openFrom records which screen opened the cashier.
        assertEquals("invite_friend", arguments.openFrom)
    }

    /** A user who signed up with a friend's code, on invite a friend's screen until its three steps show. */
    internal fun openAsInvitedUser(): Pair<TradingActivity, View> {
        // The inviter signs in first, only to obtain an invite code for the friend.
        val services = signInOnBackend(backend, "inviter@example.com")
        val code = withMainLooper { InviteFriendLoader(services).loadCode().inviteCode }
        // The friend signs up through the auth API directly with that code. The token comes from
        // the response body.
        val friendToken = withMainLooper {
            BackendClient(backend).api<AuthApi>().signUp(
                "android", mapOf("email" to "friend@example.com", "password" to "secret12", "invite_code" to code),
            ).await().data.authtoken
        }
        // From here on the app acts as the friend, so the screen shows the referral side.
        appGraph().authTokenStore.saveToken(friendToken)
        // The status is loaded before the trading screen is built, so the screen starts with it in
        // place.
        withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
        val activity = tradingScreen().setup().get()

        // The screen is routed onto the account tab the same way the app routes to it.
        appContentGraph().tabNavigationController.showScreen(InviteFriendScreen(), TabType.ACCOUNT)
        awaitUntil { activity.supportFragmentManager.fragments.any { it is InviteFriendFragment && it.view != null } }
        // single() fails if no invite a friend fragment, or more than one, is attached.
        val view = activity.supportFragmentManager.fragments.filterIsInstance<InviteFriendFragment>().single().requireView()
        // Callers rely on these three step rows already being laid out when this returns.
        awaitUntil { view.requireViewById<RecyclerView>(R.id.referral_recycler_view).childCount == 3 }
        return activity to view
    }
}
