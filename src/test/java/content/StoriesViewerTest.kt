package content

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.stories.navigation.StoriesScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.stories.story.StoryFragment
import com.lorremex.trading.modules.stories.viewer.StoriesFragment
import com.lorremex.trading.views.story.StoryView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The stories viewer on the main screen's fullscreen router, its presenter from the app's content
 * graph and its stories from the backend stand-in: it pages through every story, opens at the one
 * asked for and plays that story, the window's insets reaching it; a drag down further than a fifth of the screen dismisses it, a
 * shorter one does not. A tap back on a story's first frame goes back to the story before it, a
 * story that has played its last frame gives way to the next, and the last one closes the viewer. A
 * tap on the screen at the right of a frame goes on to the story's next frame.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesViewerTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        // Frames come as the test's clock goes on, not one after another on their own: the stories play in the
        // test's time (the viewer closes once they have played).
        ShadowChoreographer.setPaused(true)
        // Android's animation clock keeps the last time it read on this thread, an earlier test's: read now, a pager's
        // smooth scroll starts at this test's time (it would stand still until the clock passed the old one).
        AnimationUtils.currentAnimationTimeMillis()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun View.texts(id: Int): List<String> = when {
        this is TextView && this.id == id -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    private fun View.touch(action: Int, y: Float, x: Float = width / 2f) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private lateinit var activity: FragmentActivity

    private fun viewers() = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StoriesFragment>()

    /** Signs [email] in and opens the trading screen, then the stories viewer at the story [id]. */
    private fun openViewer(email: String, id: Long): StoriesFragment {
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        signInOnBackend(backend, email)
        activity = tradingScreen().setup().get()
        appGraph().navigationRouter.openScreen(StoriesScreen(id))
        awaitUntil { viewers().isNotEmpty() }
        return viewers().single()
    }

    @Test
    fun viewerOpensAtTheAskedStoryAndADragDownDismissesIt() {
        val viewer = openViewer("viewer@example.com", 1)
        val pager = viewer.requireView().requireViewById<ViewPager2>(R.id.storiesViewPager)
        awaitUntil { pager.adapter?.itemCount == 2 && viewer.childFragmentManager.fragments.any { it.view?.texts(R.id.title)?.isNotEmpty() == true } }
        assertEquals(1, pager.currentItem)
        val story = viewer.childFragmentManager.findFragmentByTag("f1") as StoryFragment
        assertEquals("Hello", story.requireView().texts(R.id.title).first())
        // The window's insets reach the playing story's view (its frames keep clear of the bars).
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 48, 0, 0)).build()
        ViewCompat.dispatchApplyWindowInsets(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0), insets)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Insets.of(0, 48, 0, 0), story.requireView().requireViewById<StoryView>(R.id.storyView).insets.getInsets(WindowInsetsCompat.Type.systemBars()))

        val root = viewer.requireView()
        val height = root.resources.displayMetrics.heightPixels.toFloat()
        root.touch(MotionEvent.ACTION_DOWN, 10f)
        root.touch(MotionEvent.ACTION_MOVE, 60f)
        root.touch(MotionEvent.ACTION_MOVE, 10f + height / 10)
        root.touch(MotionEvent.ACTION_UP, 10f + height / 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(viewer), viewers())

        root.touch(MotionEvent.ACTION_DOWN, 10f)
        root.touch(MotionEvent.ACTION_MOVE, 60f)
        root.touch(MotionEvent.ACTION_MOVE, 10f + height / 2)
        root.touch(MotionEvent.ACTION_UP, 10f + height / 2)
        awaitUntil { viewers().isEmpty() }
        assertTrue(viewers().isEmpty())
    }

    @Test
    fun aPlayedStoryGivesWayToTheNextAndTheLastClosesTheViewer() {
        val viewer = openViewer("next-story@example.com", 1)
        val pager = viewer.requireView().requireViewById<ViewPager2>(R.id.storiesViewPager)
        // The story's frame on screen (its touch area, which takes the taps).
        fun frame(id: Long) = (viewer.childFragmentManager.findFragmentByTag("f$id") as? StoryFragment)
            ?.view?.findViewById<View>(R.id.touch_area)?.takeIf { it.isShown }
        awaitUntil { pager.adapter?.itemCount == 2 && frame(1) != null }
        assertEquals(1, pager.currentItem)

        // The last story ("Hello", one frame): a tap left of the middle of its first frame goes back to the newer
        // story.
        val frame = frame(1)!!
        frame.touch(MotionEvent.ACTION_DOWN, 10f, x = -1f)
        frame.touch(MotionEvent.ACTION_UP, 10f, x = -1f)
        awaitUntil { pager.currentItem == 0 && frame(2) != null }
        assertEquals(0, pager.currentItem)

        // Its first frame plays for 15 s: the story stays, on its second frame; that one played, the next story shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(0, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        awaitUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
        // That story's one frame plays: the viewer closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        awaitUntil { viewers().isEmpty() }
        assertTrue(viewers().isEmpty())
    }

    @Test
    fun aTapOnTheRightOfAFrameGoesOnToItsNextFrame() {
        val viewer = openViewer("tap-next@example.com", 2)
        // The story "Trade on the go" (two frames), its frames' pager and the touch area of the frame it shows.
        fun frames() = (viewer.childFragmentManager.findFragmentByTag("f2") as? StoryFragment)
            ?.view?.findViewById<ViewPager2>(R.id.viewPager)
        fun touchArea() = ((frames()?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(frames()!!.currentItem)
            ?.itemView?.findViewById<View>(R.id.touch_area))?.takeIf { it.isShown && it.width > 0 }
        awaitUntil { frames()?.adapter?.itemCount == 2 && touchArea() != null }
        assertEquals(0, frames()!!.currentItem)

        val area = touchArea()!!
        val place = IntArray(2).also { area.getLocationInWindow(it) }
        val x = place[0] + area.width * 3 / 4f
        val y = place[1] + area.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, frames()!!.currentItem)
        assertEquals(0, viewer.requireView().requireViewById<ViewPager2>(R.id.storiesViewPager).currentItem)
    }
}
