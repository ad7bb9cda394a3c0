package events

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.invitefriend.navigation.InviteFriendSecurityCheckScreen
import com.lorremex.trading.R
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invite-a-friend security check sheet opens through its screen with the check's outcome, gets
 * its presenter from the events graph that the app's start installs, and tells the failed check.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendSecurityCheckTest {

    @Test
    fun failedCheckSheetTellsThatNoRewardIsPaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = InviteFriendSecurityCheckScreen(SecurityCheckType.ERROR)

        val fragment = screen.createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, screen.tag).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val text = fragment.requireView().findViewById<TextView>(R.id.security_check_info_text)!!.text.toString()
        assertEquals(activity.getString(R.string.errorMessage), text)
        assertEquals("Your friend's referral did not pass the security check, so no reward is paid for it.", text)
    }
}
