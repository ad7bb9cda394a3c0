package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.views.components.metagroup.item.MetaGroupItem

/**
 * Holds one meta-group item of a list; a click on the row reports the row's position to
 * [onItemClick] (rows no longer in the adapter report nothing).
 */
abstract class ItemViewHolder(
    itemView: View,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
    }

    /** The item view that the adapter fills for this row. */
    abstract fun getItem(): MetaGroupItem
}
