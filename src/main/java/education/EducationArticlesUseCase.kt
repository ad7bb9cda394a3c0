package education

import com.lorremex.trading.data.types.EducationPost
import com.lorremex.trading.data.types.EducationTag

/**
 * The articles of the education chapters, from the [EducationStore]: the tags and posts load once
 * (the start loads the tags) and are kept for the process.
 */
class EducationArticlesUseCase(private val educationStore: EducationStore) {

    /** The chapters: the site's tags, in their order. */
    suspend fun loadChapters(): List<EducationTag> {
        if (educationStore.isTagsNotLoaded) educationStore.loadTags()
        return educationStore.tags
    }

    /** The articles of the chapter whose tag slug is [chapterTag], in the posts' order; none for an unknown tag. */
    suspend fun loadArticles(chapterTag: String): List<EducationArticleVO> {
        val tag = loadChapters().firstOrNull { it.slug == chapterTag } ?: return emptyList()
        return loadPosts().filter { tag.id in it.tags }.map { EducationArticleVO(it.id, it.title) }
    }

    /** The article with [articleId], or null when the site has none. */
    suspend fun getArticle(articleId: Int): EducationPost? = loadPosts().firstOrNull { it.id == articleId }

    /** The HTML of the article with [articleId]; empty when the site has none. */
    suspend fun loadArticleHtml(articleId: Int): String = getArticle(articleId)?.content.orEmpty()

    private suspend fun loadPosts(): List<EducationPost> {
        if (educationStore.isPostsNotLoaded) educationStore.loadPosts()
        return educationStore.posts
    }
}
