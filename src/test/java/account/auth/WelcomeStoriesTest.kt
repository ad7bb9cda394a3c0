package account.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import quadenex.AppComponent
import java.time.Duration

/**
 * The welcome screen, a guest's start screen, with its presenter from the start graph: where
 * payments and the trading tools are offered, its four stories play one after another, six seconds
 * each, and after the last the first comes again. Where they are not, only the story on learning
 * shows. The stories loop for good, so the frames run only as the test moves the clock.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeStoriesTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    private fun View.texts(id: Int): List<String> = when {
        this is TextView && this.id == id -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    private fun openWelcome(): ViewPager2 {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity.findViewById<ViewPager2>(R.id.viewPager)!!
    }

    @Test
    fun theStoriesPlayInTurnAndStartAgainAfterTheLast() {
        app.onStart(ProcessLifecycleOwner.get())
        // The start's restrictions step: with no restriction set, payments and the trading tools are offered.
        withMainLooper { AppComponent.getInstance().startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        val pager = openWelcome()
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.welcome_story_trade_title), pager.texts(R.id.title).first())

        // Each story shows for six seconds, then the next one; after the last, the first again.
        for (next in listOf(1, 2, 3, 0)) {
            val shown = pager.currentItem
            var waited = 0L
            while (pager.currentItem == shown && waited < 10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                waited += 100
            }
            assertEquals(next, pager.currentItem)
            assertTrue("story $shown moved on after $waited ms", waited >= 5_000)
        }
    }

    @Test
    fun withoutPaymentsOnlyTheStoryOnLearningShows() {
        app.onStart(ProcessLifecycleOwner.get())
        val pager = openWelcome()
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.welcome_story_learn_title), pager.texts(R.id.title).single())
    }
}
