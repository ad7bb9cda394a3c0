/*
 * Hosts a ClosableFragment in a bare FragmentActivity with a WorkingRulesScreen handed to it. It
 * checks that the rules text appears inside the frame's content view and that the frame's close
 * button finishes the activity. The test runs under the plain platform Application, so none of the
 * app's own start-up code runs.
 */
package account.navigation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import auth.screens.WorkingRulesScreen
import com.lorremex.trading.R
import com.lorremex.trading.modules.navigation.fullscreen.ClosableFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The full-screen frame (ClosableFragment; nothing of the first commit opens it) shows the screen handed to it in
 * its content, and its close button closes the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClosableFragmentTest {

    @Test
    fun showsItsScreenAndItsCloseButtonClosesTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val closable = ClosableFragment.newInstance(WorkingRulesScreen())
        // commitNow adds the fragment at once, so its view exists before the idle below runs any
        // work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, closable).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val content = closable.requireView().findViewById<View>(R.id.content)!!
        val rules = content.findViewById<TextView>(R.id.workingRulesRoot)!!
        // The expected text is built from the same resources, the rules format filled with the
        // brand name.
        assertEquals(activity.getString(R.string.rulesFormat, activity.getString(R.string.brandName)), rules.text.toString())

        closable.requireView().findViewById<View>(R.id.closeView)!!.performClick()
        // Checked right after the click with no idle in between, so the close has to finish the
        // activity within the click itself.
        assertTrue(activity.isFinishing)
    }
}
