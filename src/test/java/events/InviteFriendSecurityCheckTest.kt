package events

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.R
import content.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.sheetFragment

/**
 * The invite-a-friend security check sheet opens from the invited user's "pass the security check" step with its
 * presenter from the events graph, and tells that the check is still running.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendSecurityCheckTest {
    private val invite = InviteFriendScreenTest()

    @Before
    fun setUp() = invite.setUp()

    @After
    fun tearDown() = invite.tearDown()

    @Test
    fun securityCheckStepTellsTheCheckIsRunning() {
        val (activity, view) = invite.openAsInvitedUser()
        view.requireViewById<RecyclerView>(R.id.referral_recycler_view).getChildAt(2).performClick()

        awaitUntil { activity.sheetFragment("invite_friend_security_check_info_fragment")?.view != null }
        val text = activity.sheetFragment("invite_friend_security_check_info_fragment")!!.requireView()
            .requireViewById<TextView>(R.id.security_check_info_text).text.toString()
        assertEquals("Your friend's referral is being checked for security. The reward arrives once the check is passed.", text)
    }
}
