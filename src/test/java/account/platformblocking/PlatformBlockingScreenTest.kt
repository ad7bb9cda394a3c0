/*
 * Shows PlatformBlockingScreenFragment, built by newInstance from a PlatformBlockingScreenVO, in a
 * themed FragmentActivity and reads its views. The blocking reason and the support line come
 * straight from the VO. The close view is visible, and clicking it finishes the hosting activity.
 */
package account.platformblocking

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorremex.trading.R
import com.lorremex.trading.modules.platformblocking.PlatformBlockingScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import platformblockingmodel.PlatformBlockingScreenVO

/** The platform blocking screen shows why the platform is blocked and the support line; its close button closes the activity. */
@RunWith(RobolectricTestRunner::class)
class PlatformBlockingScreenTest {

    @Test
    fun showsTheReasonAndItsCloseButtonClosesTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The VO holds the reason, a flag set to true, the support line and a color resource; with
        // these values the close view is expected to be visible.
        val vo = PlatformBlockingScreenVO("Trading is paused in your region", true, "Write to support", R.color.main50)
        val fragment = PlatformBlockingScreenFragment.newInstance(vo)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("Trading is paused in your region", view.findViewById<TextView>(R.id.blockingReason)!!.text.toString())
        assertEquals("Write to support", view.findViewById<TextView>(R.id.contactToSupport)!!.text.toString())
        val close = view.findViewById<View>(R.id.closeView)!!
        assertEquals(View.VISIBLE, close.visibility)

        close.performClick()
        // isFinishing is checked right after the click with no looper drain, so the close handler
        // finishes the activity synchronously.
        assertTrue(activity.isFinishing)
    }
}
