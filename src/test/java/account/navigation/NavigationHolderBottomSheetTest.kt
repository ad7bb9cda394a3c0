/*
 * Checks in Robolectric that NavigationHolderBottomSheet, shown on a plain FragmentActivity, opens
 * the screen it was created with and then stacks a second one passed to showScreen. Each screen
 * builds a TitledFragment whose title flow emits the string in its arguments. The sheet's header
 * is expected to follow the top screen's title. Its back view should appear only once a screen
 * sits above the first one.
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
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import app.navigation.TabItem
import com.lorremex.trading.R
import com.lorremex.trading.modules.navigation.sheet.NavigationHolderBottomSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bottom sheet opens its first screen, stacks the next one with a back arrow and shows each one's title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationHolderBottomSheetTest {

    /**
     * Page whose title flow emits a single value, its "title" argument; the !! makes it fail at
     * once if it is created without the arguments TitledScreen puts in.
     */
    class TitledFragment : Fragment(), TabItem {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun observeTitle(): Flow<String> = flowOf(requireArguments().getString("title")!!)
    }

    /**
     * Screen whose tag embeds its title, so the two screens here carry different tags,
     * "screen_Contacts" and "screen_E-mail".
     */
    class TitledScreen(private val title: String) : FragmentScreen() {
        override val tag: String get() = "screen_$title"

        override fun createFragment(): Fragment = TitledFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

    @Test
    fun opensTheFirstScreenThenStacksTheNext() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set before the sheet is shown, so the sheet's layout inflates against
        // it.
        activity.setTheme(R.style.AppTheme)
        val sheet = NavigationHolderBottomSheet.newInstance(TitledScreen("Contacts"))
        sheet.show(activity.supportFragmentManager, "sheet")
        // Runs the queued main-looper work, so the sheet's fragment transaction and the first
        // title emission land before the header is read.
        idle()
        // The header views are looked up once and reused after showScreen, so the later asserts
        // require the sheet to update these same views in place.
        val title = sheet.requireView().findViewById<TextView>(R.id.headerTitle)!!
        val back = sheet.requireView().findViewById<View>(R.id.backView)!!
        assertEquals("Contacts", title.text.toString())
        // With only one screen open there is nothing to go back to, so the back view is gone.
        assertEquals(View.GONE, back.visibility)

        sheet.showScreen(TitledScreen("E-mail"))
        idle()
        assertEquals("E-mail", title.text.toString())
        assertEquals(View.VISIBLE, back.visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
