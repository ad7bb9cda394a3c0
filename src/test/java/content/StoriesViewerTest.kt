package content

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ProcessLifecycleOwner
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
import java.time.Duration

/**
 * The stories viewer on the main screen's fullscreen router, its presenter from the app's content
 * graph and its stories from the backend stand-in: it pages through every story, opens at the one
 * asked for and plays that story, the window's insets reaching it; a drag down further than a fifth of the screen dismisses it, a
 * shorter one does not.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesViewerTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun View.texts(id: Int): List<String> = when {
        this is TextView && this.id == id -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    private fun View.touch(action: Int, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, width / 2f, y, 0))
    }

    @Test
    fun viewerOpensAtTheAskedStoryAndADragDownDismissesIt() {
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        signInOnBackend(backend, "viewer@example.com")
        val activity = tradingScreen().setup().get()
        appGraph().navigationRouter.openScreen(StoriesScreen(1))
        fun viewers() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StoriesFragment>()
        awaitUntil { viewers().isNotEmpty() }
        val viewer = viewers().single()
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
}
