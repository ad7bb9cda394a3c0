/*
 * Builds the info screen's fragment with InfoScreen.createFragment and adds it to a plain
 * FragmentActivity. It then checks the label's text, its day-theme colour and the first title that
 * its TabItem flow emits.
 */
package content

import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.modules.info.InfoScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The info screen opens through its FragmentScreen, shows its text in the theme's colour and hands
 * its title to the tab that holds it.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreenTest {

    @Test
    fun infoScreenShowsItsTextAndTitle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Passing isDayTheme = true is what makes text_day the expected label colour.
        val fragment = InfoScreen("Calendar", "Events that move the market", isDayTheme = true).createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the main looper's pending work after commitNow so that the fragment's view is bound
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val label = fragment.requireView().findViewById<TextView>(R.id.textLabel)!!
        assertEquals("Events that move the market", label.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.text_day), label.currentTextColor)
        // runBlocking with first() takes only the first title emitted by the tab's flow.
        assertEquals("Calendar", runBlocking { (fragment as TabItem).observeTitle().first() })
    }
}
