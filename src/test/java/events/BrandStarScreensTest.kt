/*
 * Robolectric tests that write brand-star entries into the remote config's
 * brand_star_availability, fetch them through the app's remote config, and then attach a
 * brand-star tab or modal fragment to a bare FragmentActivity to check its views, prefs and
 * analytics. Each test calls publish before show, so the fetched list is in place before the
 * fragment is attached. show installs a navigation manipulator that counts goBack calls in
 * wentBack, which the modal tests read after clicking accept. Every start and finish time is an
 * offset of now by whole days, written as a UTC ISO string.
 */
package events

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.host.NavigationManipulator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import com.lorremex.trading.modules.brandstar.BrandStarPrefs
import com.lorremex.trading.modules.brandstar.bilal.modal.BilalBrandStarModalFragment
import com.lorremex.trading.modules.brandstar.bilal.tab.BilalBrandStarTabFragment
import com.lorremex.trading.modules.brandstar.borja.modal.BorjaBrandStarModalFragment
import com.lorremex.trading.modules.brandstar.borja.tab.BorjaBrandStarTabFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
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
 * The brand-star tabs and modals, which nothing of the app opens, shown on their own: each shows the
 * brand stars that the remote config's brand_star_availability lists as running now.
 */
@RunWith(RobolectricTestRunner::class)
class BrandStarScreensTest {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * JUnit builds a new instance for each test, so each test places its windows around its own
     * start time. The expected "Until" date is derived from this same value.
     */
    private val now = System.currentTimeMillis()
    /**
     * Starts at 0 in each test instance, so a value of 1 after one click means exactly one goBack.
     */
    private var wentBack = 0

    /**
     * Records only event names, in the order they arrive, and ignores every other call. assetName
     * joins parts with dots, so ["brand_star", "open"] becomes "brand_star.open".
     */
    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<String>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName }
        override fun trackProperty(name: String, value: Any) = Unit
        override fun trackPropertyValues(name: String, values: List<Any>) = Unit
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Test
    fun bilalTabShowsItsCardsWhileABrandStarRuns() {
        // diwali ran from now-2d to now-1d and is over, while ducky runs from now-1d to now+1d.
        // Only ducky is running, and that is enough for the tab to show.
        publish(brandStar("diwali", now - 2 * day, now - day), brandStar("ducky", now - day, now + day))
        val running = show(BilalBrandStarTabFragment())
        assertTrue(running.requireView().isShown)
        val assetsCard = running.requireView().findViewById<View>(R.id.assetsCard)!!
        assertEquals("Assets", assetsCard.findViewById<TextView>(R.id.header)!!.text.toString())
        // In this state the assets card is expected to show its header but keep its button hidden.
        assertFalse(assetsCard.findViewById<View>(R.id.button)!!.isShown)
    }

    @Test
    fun bilalModalShowsTheRunningBrandStarAndItsButtonLeaves() {
        publish(brandStar("diwali", now - day, now + day))
        val modal = show(BilalBrandStarModalFragment())

        assertEquals("diwali", modal.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        // The expected text is "Until " plus the finish time now+day in the default locale's long
        // date format, which is the same instant that was published as finished_at.
        assertEquals("Until " + DateFormat.getDateInstance(DateFormat.LONG).format(Date(now + day)),
            modal.requireView().findViewById<TextView>(R.id.description)!!.text.toString())
        // Showing the modal stores its brand-star id in the prefs, which a fresh BrandStarPrefs
        // reads back.
        assertTrue("diwali" in BrandStarPrefs(Gson()).lastShownModalsWithTimestamp)
        modal.requireView().findViewById<View>(R.id.acceptButton)!!.performClick()
        // The accept button goes back through the router, which reaches the counting manipulator
        // from show.
        assertEquals(1, wentBack)
    }

    @Test
    fun borjaTabShowsItsCardsAndKeepsTheBrandStarSeen() {
        // Both entries are running, and borja started a day after bilal. borja is the one expected
        // to be stored as last seen.
        publish(brandStar("bilal", now - 2 * day, now + day), brandStar("borja", now - day, now + day))
        val tab = show(BorjaBrandStarTabFragment())

        assertTrue(tab.requireView().isShown)
        assertEquals("Strategy", tab.requireView().findViewById<View>(R.id.strategyCard)!!
            .findViewById<TextView>(R.id.header)!!.text.toString())
        assertEquals("borja", BrandStarPrefs(Gson()).lastSeenBrandStarId)
    }

    @Test
    fun borjaModalShowsTheNewestBrandStarOnAPhoneAndItsButtonCloses() {
        val tracker = RecordingTracker()
        AnalyticsRegistry.addTracker(tracker)
        // Both are running, and borja has the later start (now-1d against now-2d), so it is the
        // one the modal is expected to title.
        publish(brandStar("bilal", now - 2 * day, now + day), brandStar("borja", now - day, now + 2 * day))
        val modal = show(BorjaBrandStarModalFragment())

        assertEquals("borja", modal.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        modal.requireView().findViewById<View>(R.id.acceptButton)!!.performClick()
        assertEquals(1, wentBack)
        // Other events are filtered out. Exactly one open followed by one close must have been
        // tracked, in that order.
        assertEquals(listOf("brand_star.open", "brand_star.close"), tracker.events.filter { it.startsWith("brand_star") })
    }

    /**
     * One JSON object for brand_star_availability, limited to the country IN, with start and
     * finish as ISO strings from iso.
     */
    private fun brandStar(id: String, startedAt: Long, finishedAt: Long): String =
        """{"brand_star_id":"$id","countries":"IN","started_at":"${iso(startedAt)}","finished_at":"${iso(finishedAt)}"}"""

    /**
     * Formats in UTC with milliseconds and a literal Z. For example, 0 becomes
     * "1970-01-01T00:00:00.000Z".
     */
    private fun iso(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** The remote config's console publishes the brand stars and the app fetches them. */
    private fun publish(vararg brandStars: String) {
        // Wraps the entries in a JSON array: two entries give "[a,b]", and none gives "[]".
        FirebaseRemoteConfig.publish(mapOf("brand_star_availability" to brandStars.joinToString(",", "[", "]")))
        // runBlocking returns only after fetchConfig finishes, so the caller sees the new values.
        runBlocking { AppComponent.getInstance().remoteConfig.fetchConfig() }
    }

    private fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Applied before the fragment is added, so its views inflate under the app theme.
        activity.setTheme(R.style.AppTheme)
        // Replaced on every call. openScreen is ignored and goBack counts into this instance's
        // wentBack.
        AppComponent.getInstance().navigationRouter.setManipulator(object : NavigationManipulator {
            override fun openScreen(screen: FragmentScreen) = Unit
            override fun goBack() { wentBack++ }
        })
        // commitNow attaches the fragment synchronously, so requireView works once show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the tasks the fragment posted to the main looper while starting, before any
        // assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }
}
