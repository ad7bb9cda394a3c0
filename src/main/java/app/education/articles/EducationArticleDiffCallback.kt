/*
 * Lets ListAdapter match articles by articleId and rebind a matched row only when == reports a
 * difference, so edits and moves update single rows.
 */
package app.education.articles

import education.EducationArticleVO as EducationArticleItem
import androidx.recyclerview.widget.DiffUtil

internal object EducationArticleDiffCallback : DiffUtil.ItemCallback<EducationArticleItem>() {

    override fun areItemsTheSame(
        oldItem: EducationArticleItem,
        newItem: EducationArticleItem,
    ): Boolean = oldItem.articleId == newItem.articleId

    override fun areContentsTheSame(
        oldItem: EducationArticleItem,
        newItem: EducationArticleItem,
    ): Boolean = oldItem == newItem
}
