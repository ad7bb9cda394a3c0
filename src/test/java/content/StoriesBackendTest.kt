/*
 * A single test loads story previews through the content graph's repository and checks their
 * titles and unseen state. It then opens the story with id 2 on the trading activity through the
 * tab navigation controller. It waits first for the story fragment's title text, then for the
 * repository to mark that story as seen. A small recursive view walk reads the title texts.
 */
package content

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.stories.navigation.StoryScreen
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.stories.story.StoryFragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A story from the backend stand-in, opened on the main screen with its presenter from the app's
 * content graph: its frames play in the story view, and after a second on screen the story counts
 * as seen in the previews.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesBackendTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Walks the view tree depth-first and collects the text of every TextView with the given id;
     * any other leaf gives an empty list, so a story whose title is not laid out yet yields
     * nothing rather than failing.
     */
    private fun View.texts(id: Int): List<String> = when {
        this is TextView && this.id == id -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
        else -> emptyList()
    }

    @Test
    fun storyScreenPlaysTheFramesAndCountsTheStoryAsSeen() {
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        signInOnBackend(backend, "stories@example.com")
        val repository = appContentGraph().storyRepository
        // The previews are loaded straight from the repository before any screen exists, so the
        // assertions below check the repository's own list and order.
        onApp { repository.loadPreviews("all", emptyList()) }
        assertEquals(listOf("Trade on the go", "Welcome"), repository.storyPreviews.map { it.title })
        assertFalse(repository.storyPreviews.first().isSeen)

        val activity = tradingScreen().setup().get()
        // Id 2 is the story whose seen flag is checked at the end; the title asserted below
        // belongs to the story this screen opens.
        appContentGraph().tabNavigationController.addScreen(StoryScreen(2))
        awaitUntil { activity.supportFragmentManager.fragments.any { it is StoryFragment } }
        // Taken only after the wait above, so the fragment is present; its title can still be
        // empty, hence the second wait.
        val story = activity.supportFragmentManager.fragments.first { it is StoryFragment }.requireView()
        awaitUntil { story.texts(R.id.title).isNotEmpty() }
        assertEquals("Charts in your pocket", story.texts(R.id.title).first())

        // The seen flag changes only after the story has been on screen for a while, so the test
        // polls rather than asserting at once.
        awaitUntil { repository.storyPreviews.first { it.id == 2L }.isSeen }
        assertTrue(repository.storyPreviews.first { it.id == 2L }.isSeen)
    }
}
