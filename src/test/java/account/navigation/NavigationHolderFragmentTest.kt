/*
 * Checks that NavigationHolderFragment, added to a bare FragmentActivity with a root screen, keeps
 * a stack of screens. showScreen pushes a screen on top. The holder's title property and back
 * button follow whichever screen is on top. onBackPressed pops screens until only the root is
 * left. Titles come from TitledFragment's one-value flow over its "title" argument, and every step
 * drains the main looper before asserting.
 */
package account.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.TabItem
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The navigation holder stacks screens, shows the top one's title and goes back to the root. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationHolderFragmentTest {

    class TitledFragment : Fragment(), TabItem {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        /**
         * Title flow of one value read from the arguments; the !! fails fast for a fragment made
         * without TitledScreen.
         */
        override fun observeTitle(): Flow<String> = flowOf(requireArguments().getString("title")!!)
    }

    class TitledScreen(private val title: String) : FragmentScreen() {
        override val tag: String get() = "screen_$title"

        override fun createFragment(): Fragment = TitledFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

    @Test
    fun opensScreensOverTheRootAndGoesBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = NavigationHolderFragment.newInstance(TitledScreen("Profile"))
        // commitNow attaches the holder synchronously, but the idle after it is still needed to
        // run the posted work that opens the root screen and collects its title.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, holder, "holder").commitNow()
        idle()
        assertEquals("Profile", holder.title)
        // Only the root screen is open, so the back button is hidden.
        assertEquals(View.GONE, holder.binding.backButton.visibility)

        holder.showScreen(TitledScreen("Settings"))
        idle()
        assertEquals("Settings", holder.title)
        assertEquals(View.VISIBLE, holder.binding.backButton.visibility)

        // onBackPressed returns true when it popped a stacked screen, here Settings, which leaves
        // Profile on top again.
        assertTrue(holder.onBackPressed())
        idle()
        assertEquals("Profile", holder.title)
        // At the root there is nothing left to pop, so it returns false.
        assertFalse(holder.onBackPressed())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
