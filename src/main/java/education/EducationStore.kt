/*
 * Caches education posts and tags fetched from the repository, exposing them through getters that
 * throw until the matching load call has run, while the not-loaded flags let callers check first.
 */
package education

import com.lorremex.trading.data.types.EducationPost
import com.lorremex.trading.data.types.EducationTag

class EducationStore(private val educationLoader: EducationRepository) {

    companion object type

    /**
     * Null means not yet loaded; each load call replaces the whole list, and nothing resets it to
     * null.
     */
    private var _posts: List<EducationPost>? = null
    private var _tags: List<EducationTag>? = null

    val posts: List<EducationPost>
        get() {
            return _posts ?: throw IllegalArgumentException("EducationPosts not loaded")
        }

    val tags: List<EducationTag>
        get() {
            return _tags ?: throw IllegalArgumentException("EducationTags not loaded")
        }

    val isPostsNotLoaded: Boolean
        get() {
            return _posts == null
        }

    val isTagsNotLoaded: Boolean
        get() {
            return _tags == null
        }

    suspend fun loadTags() {
        _tags = educationLoader.fetchTags()
    }

    suspend fun loadPosts(){
        _posts = educationLoader.fetchPosts()
    }
}
