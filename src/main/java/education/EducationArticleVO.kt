package education

/** An article in a chapter's list: opened by its id, shown by its title. */
data class EducationArticleVO(val articleId: Int, val title: String)
