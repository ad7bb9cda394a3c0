// Stand-in for the backend's "What's new" posts (not served outside): the posts, the reactions that
// each user gives them and the posts each user has seen. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

internal class BackendWhatsNew(clock: () -> Long) {

    private class Post(val id: String, val title: String, val body: String, val createdAt: Date, val category: String) {
        /** The reaction ("like" or "dislike") of each user id that gave one. */
        val reactions = ConcurrentHashMap<Long, String>()
    }

    private val posts: List<Post> = clock().let { now ->
        val hour = 3_600_000L
        listOf(
            Post("3", "Faster charts", "Charts now open twice as fast.\nTry them on any asset.", Date(now - 2 * hour), "product"),
            Post("2", "New assets", "Four new currency pairs are open for trading.\nSee them on the **[assets page](https://lorremex.example/assets)**.", Date(now - 26 * hour), "assets"),
            Post("1", "Welcome", "News about the app will show here.", Date(now - 72 * hour), "product"),
        )
    }

    /** Post ids each user has seen. */
    private val seen = ConcurrentHashMap<Long, MutableSet<String>>()

    private fun seenBy(userId: Long) = seen.getOrPut(userId) { ConcurrentHashMap.newKeySet() }

    private fun inCategories(categories: List<String>) =
        posts.filter { categories.isEmpty() || it.category in categories }

    /** GET v2/posts/count/unseen: how many posts of the categories the user hasn't seen. */
    fun unseenCount(userId: Long, categories: List<String>): Int =
        inCategories(categories).count { it.id !in seenBy(userId) }

    /** GET v2/posts?page=&size=: one page (from 1) of previews, newest first. */
    fun previews(userId: Long, page: Int, size: Int, categories: List<String>): JsonArray = JsonArray().apply {
        inCategories(categories).drop((page - 1).coerceAtLeast(0) * size).take(size).forEach { post ->
            add(JsonObject().apply {
                addProperty("id", post.id)
                addProperty("title", post.title)
                addProperty("preview", post.body.lineSequence().first())
                addProperty("created_at", BackendStandIn.formatDate(post.createdAt))
                addProperty("likes_count", post.reactions.values.count { it == "like" })
                addProperty("is_seen", post.id in seenBy(userId))
            })
        }
    }

    /** PUT v2/posts/read: every post counts as seen by the user. */
    fun markAllRead(userId: Long) {
        seenBy(userId).addAll(posts.map { it.id })
    }

    /** GET v2/posts/{id}: the post, now seen by the user; null for an unknown id. */
    fun post(userId: Long, id: String): JsonObject? {
        val post = posts.firstOrNull { it.id == id } ?: return null
        seenBy(userId).add(id)
        return post.toJson(userId)
    }

    /**
     * PUT v2/posts/{id}/{reaction}: the user's reaction; giving the same one again takes it back.
     * Null for an unknown post; IllegalArgumentException for a reaction other than like or dislike.
     */
    fun react(userId: Long, id: String, reaction: String): JsonObject? {
        require(reaction == "like" || reaction == "dislike") { "Unknown reaction $reaction" }
        val post = posts.firstOrNull { it.id == id } ?: return null
        if (post.reactions[userId] == reaction) post.reactions.remove(userId) else post.reactions[userId] = reaction
        return post.toJson(userId)
    }

    private fun Post.toJson(userId: Long) = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", title)
        addProperty("body", body)
        addProperty("created_at", BackendStandIn.formatDate(createdAt))
        add("image", null)
        add("link_url", null)
        add("link_name", null)
        addProperty("likes_count", reactions.values.count { it == "like" })
        addProperty("dislikes_count", reactions.values.count { it == "dislike" })
        addProperty("user_reaction", reactions[userId])
    }
}
