package events

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.events.di.EventsGraph
import app.invitefriend.navigation.InviteFriendRewardScreen
import app.sheet.SheetManipulator
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invite-a-friend reward sheet opens through its screen with the formatted reward, gets its
 * presenter from the events graph that the app's start installs, and its button closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendRewardTest {

    @Test
    fun rewardSheetNamesTheRewardAndClosesOnItsButton() {
        var dismissed = 0
        EventsGraph.get().sheetController.setManipulator(object : SheetManipulator {
            override fun showScreen(screen: FragmentScreen) = Unit
            override fun replaceScreen(screen: FragmentScreen) = Unit
            override fun dismiss() { dismissed++ }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = InviteFriendRewardScreen("$10")

        val fragment = screen.createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, screen.tag).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("You have got $10 for your invited friend!", view.findViewById<TextView>(R.id.invite_friend_reward_title)!!.text.toString())
        view.findViewById<TextView>(R.id.invite_friend_reward_button)!!.performClick()
        assertEquals(1, dismissed)
    }
}
