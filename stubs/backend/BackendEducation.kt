// Stand-in for the education site's API (WordPress, not served outside): the chapters (tags) and
// the articles (posts) that the app reads under wp-json/wp/v1/education-*/android.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class BackendEducation(private val baseUrl: () -> String) {

    private class Tag(val id: Int, val name: String, val slug: String)

    private class Post(val id: Int, val title: String, val content: String, val tags: List<Int>)

    private val tags = listOf(Tag(1, "Basics", "basics"), Tag(2, "Analysis", "analysis"))

    private val posts = listOf(
        Post(11, "What is a trade", "<h1>What is a trade</h1><p>A trade is a forecast.</p>" +
            "<p>Next: <a href=\"%sandroid/12/\">Your first trade</a></p>", listOf(1)),
        Post(12, "Your first trade", "<h1>Your first trade</h1><p>Pick an asset and an amount.</p>", listOf(1)),
        Post(21, "Reading a chart", "<h1>Reading a chart</h1><p>Each candle is a period.</p>", listOf(2)),
    )

    /** GET v1/education-tags/android: every chapter's tag. */
    fun tags(): JsonArray = JsonArray().apply {
        tags.forEach { tag ->
            add(JsonObject().apply {
                addProperty("id", tag.id)
                addProperty("name", tag.name)
                addProperty("slug", tag.slug)
            })
        }
    }

    /** GET v1/education-posts/android: every article, its page at the site's android/{id}/. */
    fun posts(): JsonArray = JsonArray().apply {
        posts.forEach { post ->
            add(JsonObject().apply {
                addProperty("id", post.id)
                addProperty("title", post.title)
                addProperty("content", post.content.format(baseUrl()))
                addProperty("link", "${baseUrl()}android/${post.id}/")
                add("tags", JsonArray().apply { post.tags.forEach(::add) })
            })
        }
    }
}
