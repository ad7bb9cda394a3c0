package events

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.flags.HallOfFameInfoFragmentSpec
import com.lorremex.trading.R
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.info.HallOfFameInfoFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The hall of fame's info sheet opens through its screen spec, titles its tab and lists the
 * column description line by line with the profit unit filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HallOfFameInfoTest {

    @Test
    fun infoSheetShowsTheColumnDescriptionAsBulletedLines() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val spec = HallOfFameInfoFragmentSpec()
        val fragment = spec.createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, spec.tag).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("hall_of_fame_info_fragment", spec.tag)
        assertEquals("Hall of fame", runBlocking { (fragment as HallOfFameInfoFragment).observeTitle().first() })
        val description = fragment.requireView().findViewById<TextView>(R.id.description)!!.text
        assertTrue(description.toString(), description.toString().contains("counts in cents"))
        assertEquals(3, description.toString().lines().size)
        val spans = (description as Spanned).getSpans(0, description.length, Any::class.java)
        assertTrue("each line is its own bulleted paragraph", spans.size >= 3)
    }
}
