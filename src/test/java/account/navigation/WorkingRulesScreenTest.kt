/*
 * Checks that WorkingRulesScreen, opened as the root of a NavigationHolderFragment on a bare
 * FragmentActivity, sets the holder's title to the workingRulesTab string. It also checks that the
 * workingRulesRoot text is rulesFormat formatted with brandName.
 */
package account.navigation

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import auth.screens.WorkingRulesScreen
import com.lorremex.trading.R
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The working rules open as a navigation screen: its tab title and the rules with the brand's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkingRulesScreenTest {

    @Test
    fun workingRulesShowTheirTitleAndTheBrandsRules() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = NavigationHolderFragment.newInstance(WorkingRulesScreen())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, holder, "holder").commitNow()
        // Drains the main looper so that the holder's root screen is created and its title
        // collected before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.workingRulesTab), holder.title)
        val rules = holder.requireView().findViewById<TextView>(R.id.workingRulesRoot)!!
        val brand = activity.getString(R.string.brandName)
        // The expected text is built from the same string resources, so the check holds whatever
        // those strings say.
        assertEquals(activity.getString(R.string.rulesFormat, brand), rules.text.toString())
    }
}
