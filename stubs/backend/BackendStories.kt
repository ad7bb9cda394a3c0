// Stand-in for the backend's stories (not served outside): the stories with their frames and the
// stories each user has seen. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal class BackendStories(clock: () -> Long) {

    private class Frame(
        val id: Long,
        val image: String,
        val title: String,
        val text: String,
        val textFormat: String,
        val ctaTitle: String,
        val ctaLink: String,
    )

    private class Story(val id: Long, val title: String, val publishedAt: Date, val category: String, val frames: List<Frame>)

    private val stories: List<Story> = clock().let { now ->
        val hour = 3_600_000L
        listOf(
            Story(
                2, "Trade on the go", Date(now - 3 * hour), "product",
                listOf(
                    Frame(21, "stories/2/1.png", "Charts in your pocket", "Open any asset and trade in two taps.",
                        """{"color":"white","position":"bottom"}""", "", ""),
                    Frame(22, "stories/2/2.png", "Deposit in minutes", "Top up your account with a card.",
                        """{"color":"black","position":"top"}""", "Deposit", "lorremex://cashier"),
                ),
            ),
            Story(
                1, "Welcome", Date(now - 48 * hour), "product",
                listOf(
                    Frame(11, "stories/1/1.png", "Hello", "Stories about the app show here.", "{}", "", ""),
                ),
            ),
        )
    }

    /** Story ids each user has seen. */
    private val seen = ConcurrentHashMap<Long, MutableSet<Long>>()

    private fun seenBy(userId: Long) = seen.getOrPut(userId) { ConcurrentHashMap.newKeySet() }

    /**
     * GET v1/stories?status=&categories[]=: the previews of the categories (all when none is
     * given), newest first; status "unseen" or "seen" keeps only those, anything else keeps all.
     */
    fun previews(userId: Long, status: String?, categories: List<String>): JsonArray = JsonArray().apply {
        stories
            .filter { categories.isEmpty() || it.category in categories }
            .filter {
                when (status) {
                    "unseen" -> it.id !in seenBy(userId)
                    "seen" -> it.id in seenBy(userId)
                    else -> true
                }
            }
            .forEach { story ->
                add(JsonObject().apply {
                    addProperty("id", story.id)
                    addProperty("title", story.title)
                    addProperty("preview_image", story.frames.first().image)
                    addProperty("published_at", BackendStandIn.formatDate(story.publishedAt))
                    addProperty("seen", story.id in seenBy(userId))
                })
            }
    }

    /** GET v1/stories/{id}: the story with its frames; null for an unknown id. */
    fun story(userId: Long, id: Long): JsonObject? {
        val story = stories.firstOrNull { it.id == id } ?: return null
        return JsonObject().apply {
            addProperty("id", story.id)
            addProperty("title", story.title)
            addProperty("seen", story.id in seenBy(userId))
            add("frames", JsonArray().apply {
                story.frames.forEach { frame ->
                    add(JsonObject().apply {
                        addProperty("id", frame.id)
                        addProperty("background_image", frame.image)
                        addProperty("title", frame.title)
                        addProperty("text", frame.text)
                        addProperty("text_format", frame.textFormat)
                        addProperty("cta_title", frame.ctaTitle)
                        addProperty("cta_link", frame.ctaLink)
                    })
                }
            })
        }
    }

    /** POST v1/stories/{id}/seen: the story now counts as seen by the user; false for an unknown id. */
    fun markSeen(userId: Long, id: Long): Boolean {
        if (stories.none { it.id == id }) return false
        seenBy(userId).add(id)
        return true
    }
}
