package events

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.widget.TextView
import app.events.di.EventsGraph
import app.invitefriend.navigation.InviteFriendScreen
import com.lorremex.trading.R
import content.appContentGraph
import content.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.sheetFragment

/**
 * The invite-a-friend reward sheet: invite a friend's screen, opened again after the backend paid the invited user's
 * reward, shows it (InviteFriendPresenter2 against the payment state stored on the visit before) with its presenter
 * from the events graph; its button closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendRewardTest {
    private val invite = InviteFriendScreenTest()

    @Before
    fun setUp() = invite.setUp()

    @After
    fun tearDown() = invite.tearDown()

    @Test
    fun aPaidRewardShowsOnTheNextVisitAndItsButtonClosesTheSheet() {
        val (activity, _) = invite.openAsInvitedUser()
        awaitUntil { EventsGraph.get().inviteFriendPreferences.isPaymentReceived == false }
        invite.backend.payInviteReward("friend@example.com")

        appContentGraph().tabNavigationController.showScreen(InviteFriendScreen(), TabType.ACCOUNT)
        awaitUntil { activity.sheetFragment("invite_friend_reward_fragment")?.view != null }
        val sheet = activity.sheetFragment("invite_friend_reward_fragment")!!.requireView()
        assertEquals("You have got $10 for your invited friend!", sheet.requireViewById<TextView>(R.id.invite_friend_reward_title).text.toString())
        sheet.requireViewById<TextView>(R.id.invite_friend_reward_button).performClick()
        awaitUntil { activity.sheetFragment("invite_friend_reward_fragment") == null }
        assertEquals(true, EventsGraph.get().inviteFriendPreferences.isPaymentReceived)
    }
}
