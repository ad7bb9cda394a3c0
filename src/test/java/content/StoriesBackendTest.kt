package content

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.stories.StoriesApiService
import app.stories.StoriesUseCase
import app.stories.StoryRepository
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stories from the backend stand-in: their previews, a story's frames as the story screen
 * reads them, and a viewed story counted as seen in the previews.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesBackendTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun storiesAreReadAndAViewedStoryCountsAsSeen() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = StoryRepository(StoriesApiService(signedInServices(context, backend, "stories@example.com")))
        val useCase = StoriesUseCase(repository)

        repository.loadPreviews("all", emptyList())
        assertEquals(listOf("Trade on the go", "Welcome"), repository.storyPreviews.map { it.title })
        assertFalse(repository.storyPreviews.first().isSeen)

        val story = useCase.getStory(2)
        assertEquals(listOf("Charts in your pocket", "Deposit in minutes"), story.frames.map { it.title })
        assertEquals("lorremex://cashier", story.frames[1].ctaLink)

        useCase.markStoryViewed(2)
        assertTrue(repository.storyPreviews.first { it.id == 2L }.isSeen)
    }
}
