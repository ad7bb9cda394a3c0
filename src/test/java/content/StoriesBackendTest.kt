package content

import app.stories.StoriesApiService
import app.stories.StoriesUseCase
import app.stories.StoryRepository
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stories from the backend stand-in, read through the app's API services: their previews, a
 * story's frames as the story screen reads them, and a viewed story counted as seen in the previews.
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

    @Test
    fun storiesAreReadAndAViewedStoryCountsAsSeen() {
        val repository = StoryRepository(StoriesApiService(signInOnBackend(backend, "stories@example.com")))
        val useCase = StoriesUseCase(repository)

        onApp { repository.loadPreviews("all", emptyList()) }
        assertEquals(listOf("Trade on the go", "Welcome"), repository.storyPreviews.map { it.title })
        assertFalse(repository.storyPreviews.first().isSeen)

        val story = onApp { useCase.getStory(2) }
        assertEquals(listOf("Charts in your pocket", "Deposit in minutes"), story.frames.map { it.title })
        assertEquals("lorremex://cashier", story.frames[1].ctaLink)

        onApp { useCase.markStoryViewed(2) }
        assertTrue(repository.storyPreviews.first { it.id == 2L }.isSeen)
    }
}
