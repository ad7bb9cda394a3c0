/*
 * Drives OnboardingPagerFragment with two pages on a themed FragmentActivity and checks how it
 * answers the system back press. The app-wide navigation router gets a manipulator that only
 * counts goBack calls, so leaving the screen can be seen without real navigation. Back should step
 * the ViewPager2 one page back while a page lies before the current one. Only from the first page
 * should it call the router's goBack. The button shows on the second page only.
 */
package account.onboarding

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.navigation.host.NavigationManipulator
import com.lorremex.trading.R
import com.lorremex.trading.modules.onboarding.pager.OnboardingPagerFragment
import model.OnboardingPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The onboarding pager shows the pages handed to it, one a swipe; back goes to the page before,
 * and from the first page it leaves the screen (OnboardingPagerPresenter.onBackPressed).
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagerTest {

    @Test
    fun backGoesThroughThePagesThenLeavesTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var wentBack = 0
        // Replaces the manipulator of the router held by the shared AppComponent: openScreen is
        // ignored and goBack only increments wentBack.
        AppComponent.getInstance().navigationRouter.setManipulator(object : NavigationManipulator {
            override fun openScreen(screen: FragmentScreen) = Unit
            override fun goBack() { wentBack++ }
        })
        val pages = arrayOf(
            OnboardingPage("trade", "Trade", "Pick an asset", "", R.drawable.money_status_dot),
            OnboardingPage("deposit", "Deposit", "Top up your account", "", R.drawable.money_status_dot),
        )
        // The pages go in under the "pages_key" argument, the key the fragment expects for its
        // page list.
        val pager = OnboardingPagerFragment().apply { arguments = bundleOf("pages_key" to pages) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val viewPager = pager.requireView().findViewById<ViewPager2>(R.id.viewPager)!!
        // The pager needs a size before it creates any pages, so it is measured and laid out by
        // hand at 1080 by 1920.
        viewPager.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        viewPager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val button = pager.requireView().findViewById<View>(R.id.button)!!
        assertEquals("Trade", shownTitle(activity))
        // On the first of the two pages the button is hidden; it shows on the last page.
        assertFalse(button.isShown)

        viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Deposit", shownTitle(activity))
        assertTrue(button.isShown)

        // Back from page 1 moves the pager to page 0 without leaving the screen, so wentBack stays
        // 0.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewPager.currentItem)
        assertEquals(0, wentBack)

        // Back from page 0 calls goBack once. No looper drain comes before the assert, so that
        // call happens synchronously.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, wentBack)
    }

    /**
     * Reads the title from the onboarding fragment's resumed child. ViewPager2's fragment adapter
     * resumes only the current page and keeps the others at most started, so first { isResumed }
     * picks the page on screen.
     */
    private fun shownTitle(activity: FragmentActivity): String =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it.isResumed }.requireView().findViewById<TextView>(R.id.title)!!.text.toString()
}
