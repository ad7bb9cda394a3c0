/*
 * Shows education articles as a list whose holders report clicks only by position. The adapter
 * turns that position into the current item before invoking the caller's callback, and list
 * diffing goes through EducationArticleDiffCallback.
 */
package app.education.articles

import education.EducationArticleVO as EducationArticleItem
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

internal class EducationArticleAdapter(
    private val onItemClick: (EducationArticleItem) -> Unit,
) : ListAdapter<EducationArticleItem, EducationArticleViewHolder>(
    EducationArticleDiffCallback) {

    /**
     * Positions outside the current list are ignored, since getItem looks it up at call time.
     */
    private fun onItemClick(position: Int) {
        if (position !in 0 until itemCount) return
        onItemClick.invoke(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EducationArticleViewHolder =
        EducationArticleViewHolder(
            parent,
            ::onItemClick
        )

    override fun onBindViewHolder(
        holder: EducationArticleViewHolder,
        position: Int,
    ) =
        holder.bind(getItem(position))
}
