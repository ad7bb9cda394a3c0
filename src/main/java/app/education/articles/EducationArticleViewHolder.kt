/*
 * Inflates one article row and shows its title, reporting a click on the row root as the holder's
 * position so the adapter resolves the item.
 */
package app.education.articles

import education.EducationArticleVO as EducationArticleItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemEducationArticleBinding

/**
 * View holder for  [EducationArticleItem]
 */
internal class EducationArticleViewHolder(
    parent: ViewGroup,
    onItemClick: (position: Int) -> Unit,
    private val binding: AdapterItemEducationArticleBinding =
        ViewBindingInflater<AdapterItemEducationArticleBinding>(AdapterItemEducationArticleBinding::class.java)
            .inflate(
                parent.context.layoutInflater,
                parent,
                false
            ),
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read at click time, so it follows moves after binding and can be -1
        // while the item is being removed.
        binding.educationArticleRoot.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }

    fun bind(vo: EducationArticleItem) {
        binding.title.text = vo.title
    }
}
